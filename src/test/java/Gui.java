import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * What the window tests share: the programs' database, their components found by text or order,
 * and presses on the event thread that return the message a JOptionPane shows.
 */
class Gui
{
	/** Runs one statement with its values and returns the generated key, if any. */
	static int sql(String query, Object... values) throws Exception
	{
		try (Connection conn = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/hrm", "root", "root");
			PreparedStatement ps = conn.prepareStatement(query, Statement.RETURN_GENERATED_KEYS))
		{
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ps.executeUpdate();
			ResultSet keys = ps.getGeneratedKeys();
			return keys.next() ? keys.getInt(1) : 0;
		}
	}

	/** The first column of the first row, or null when there is no row. */
	static String value(String query, Object... values) throws Exception
	{
		try (Connection conn = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/hrm", "root", "root");
			PreparedStatement ps = conn.prepareStatement(query))
		{
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** The showing window of this class, once the event that shows it has ended, waiting a while. */
	static <T extends Window> T window(Class<T> type) throws Exception
	{
		for (int i = 0; i < 100; i++)
		{
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
				{
					SwingUtilities.invokeAndWait(() -> {});
					return type.cast(w);
				}
			Thread.sleep(100);
		}
		fail("no " + type.getSimpleName() + " is showing");
		return null;
	}

	static <T extends Component> List<T> all(Container parent, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for (Component c : parent.getComponents())
		{
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	static AbstractButton button(Container parent, String text)
	{
		for (AbstractButton b : all(parent, AbstractButton.class))
			if (b.getText().equals(text))
				return b;
		throw new AssertionError("no button " + text);
	}

	/** Selects the list line whose first token, the employee id, is this id. */
	static void select(JList<?> list, int id) throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			for (int i = 0; i < list.getModel().getSize(); i++)
				if (list.getModel().getElementAt(i).toString().split("\\s+")[0].equals("" + id))
					list.setSelectedIndex(i);
		});
	}

	/** Presses a button that answers without a message. */
	static void click(AbstractButton b) throws Exception
	{
		SwingUtilities.invokeAndWait(b::doClick);
	}

	/** Presses a button, then closes the message it shows and returns its text once the press ends. */
	static String press(AbstractButton b) throws Exception
	{
		SwingUtilities.invokeLater(b::doClick);
		JDialog dialog = window(JDialog.class);
		String message = String.valueOf(all(dialog, JOptionPane.class).get(0).getMessage());
		SwingUtilities.invokeAndWait(dialog::dispose);
		SwingUtilities.invokeAndWait(() -> {});
		return message;
	}

	static void closeAll() throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}
}
