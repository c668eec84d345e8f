/*
 * Tests drive the Edit window against the database. setUp inserts two uniquely named sections,
 * with two employees in the first and one in the second, opens Edit and keeps its list and text
 * fields; tearDown closes the windows and deletes by section. show picks a section and returns the
 * ids listed, type fills the four fields in order, and employee reads a row back as one string, or
 * null once it is gone.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Edit's jobs on two sections of its own: the first holds two employees, the second one.
 */
public class EditTest
{
	String tag = "t" + System.nanoTime();
	/**
	 * first and second are section ids; a1 and a2 belong to first, b1 to second.
	 */
	int first, second, a1, a2, b1;
	Edit window;
	JList<?> list;
	List<JTextField> fields;

	@Before
	public void setUp() throws Exception
	{
		first = Gui.sql("INSERT INTO sections (section) VALUES (?)", "Πρώτο " + tag);
		second = Gui.sql("INSERT INTO sections (section) VALUES (?)", "Δεύτερο " + tag);
		a1 = Gui.sql("INSERT INTO employee (FirstName, LastName, Salary, IDsection) VALUES ('Άννα', ?, 1000, ?)", tag, first);
		a2 = Gui.sql("INSERT INTO employee (FirstName, LastName, Salary, IDsection) VALUES ('Νίκος', ?, 1100, ?)", tag, first);
		b1 = Gui.sql("INSERT INTO employee (FirstName, LastName, Salary, IDsection) VALUES ('Ελένη', ?, 1200, ?)", tag, second);
		Edit.main(null);
		window = Gui.window(Edit.class);
		list = Gui.all(window, JList.class).get(0);
		fields = Gui.all(window, JTextField.class);
	}

	@After
	public void tearDown() throws Exception
	{
		Gui.closeAll();
		// Deleting by section also catches the employee that
		// addInsertsARowAndRefusesAMissingSection adds to second.
		Gui.sql("DELETE FROM employee WHERE IDsection IN (?, ?)", first, second);
		Gui.sql("DELETE FROM sections WHERE IDsection IN (?, ?)", first, second);
	}

	/** Picks the section in the combo box and presses ΕΜΦΑΝΙΣΗ; returns the ids listed. */
	List<String> show(String section) throws Exception
	{
		// Combo items are section names such as "Πρώτο t123", so the tag is appended to match.
		Gui.all(window, JComboBox.class).get(0).setSelectedItem(section + " " + tag);
		// click rather than press, because showing a section opens no dialog.
		Gui.click(Gui.button(window, "ΕΜΦΑΝΙΣΗ"));
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < list.getModel().getSize(); i++)
			ids.add(list.getModel().getElementAt(i).toString().split("\\s+")[0]);
		return ids;
	}

	void type(String firstName, String lastName, String salary, String section)
	{
		fields.get(0).setText(firstName);
		fields.get(1).setText(lastName);
		fields.get(2).setText(salary);
		fields.get(3).setText(section);
	}

	String employee(int id) throws Exception
	{
		// CONCAT_WS joins with spaces and skips NULLs, so a1 reads "Άννα t123 1000 45".
		return Gui.value("SELECT CONCAT_WS(' ', FirstName, LastName, Salary, IDsection) FROM employee WHERE idemployee=?", id);
	}

	@Test
	public void sectionsFillTheComboBox() throws Exception
	{
		List<Object> items = new ArrayList<Object>();
		JComboBox<?> combo = Gui.all(window, JComboBox.class).get(0);
		for (int i = 0; i < combo.getItemCount(); i++)
			items.add(combo.getItemAt(i));
		assertTrue(items.contains("Πρώτο " + tag) && items.contains("Δεύτερο " + tag));
	}

	@Test
	public void showListsTheChosenSectionsEmployeesAlone() throws Exception
	{
		// The ids are expected in insertion order.
		assertEquals(List.of("" + a1, "" + a2), show("Πρώτο"));
		assertEquals(List.of("" + b1), show("Δεύτερο"));
		// b1 has no rate yet, so "null" appears in the rate column.
		assertTrue(list.getModel().getElementAt(0).toString().matches(b1 + "\\s+" + tag + "\\s+Ελένη\\s+1200\\s+null\\s+" + second));
	}

	@Test
	public void editChangesTheSelectedRowAlone() throws Exception
	{
		show("Πρώτο");
		type("Μαρία", "Παππά", "1500", "" + second);
		// Nothing is selected, so editing must fail; only the message prefix is checked.
		assertTrue(Gui.press(Gui.button(window, "ΕΠΕΞΕΡΓΑΣΙΑ")).startsWith("Αποτυχία Επεξεργασίας"));
		Gui.select(list, a1);
		assertEquals("Μόλις έγινε η Επεξεργασία !", Gui.press(Gui.button(window, "ΕΠΕΞΕΡΓΑΣΙΑ")));
		// a1 takes the typed values and moves to the second section, while a2 stays as inserted.
		assertEquals("Μαρία Παππά 1500 " + second, employee(a1));
		assertEquals("Νίκος " + tag + " 1100 " + first, employee(a2));
		// A successful edit clears the fields.
		assertEquals("", fields.get(0).getText());
	}

	@Test
	public void addInsertsARowAndRefusesAMissingSection() throws Exception
	{
		// 0 names no section created here, so the add must be refused and nothing inserted.
		type("Γιώργος", tag, "900", "0");
		assertEquals("Λάθος Στοιχεία. Δώσε σωστό ID Τμήματος ", Gui.press(Gui.button(window, "ΠΡΟΣΘΗΚΗ")));
		assertNull(Gui.value("SELECT idemployee FROM employee WHERE FirstName='Γιώργος' AND LastName=?", tag));

		type("Γιώργος", tag, "900", "" + second);
		assertEquals("Καταχωρήθηκαν Τα Στοιχεία!", Gui.press(Gui.button(window, "ΠΡΟΣΘΗΚΗ")));
		assertEquals("Γιώργος " + tag + " 900 " + second, Gui.value("SELECT CONCAT_WS(' ', FirstName, LastName, Salary, IDsection) FROM employee WHERE FirstName='Γιώργος' AND LastName=?", tag));
		// The second section now lists b1 and the new employee.
		assertEquals(2, show("Δεύτερο").size());
	}

	@Test
	public void deleteRemovesTheSelectedRowAlone() throws Exception
	{
		show("Πρώτο");
		// With no selection, deleting must fail.
		assertTrue(Gui.press(Gui.button(window, "ΔΙΑΓΡΑΦΗ")).startsWith("Αποτυχία Διαγραφής"));
		Gui.select(list, a2);
		assertEquals("Μόλις έγινε διαγραφή !", Gui.press(Gui.button(window, "ΔΙΑΓΡΑΦΗ")));
		assertNull(employee(a2));
		// Only a2 is gone; a1 is still listed.
		assertEquals(List.of("" + a1), show("Πρώτο"));
	}
}
