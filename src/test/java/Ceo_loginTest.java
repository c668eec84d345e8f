/*
 * Tests drive Ceo_login through its real window against the shared database. setUp saves users row
 * 1, replaces it with a unique account, adds one section with two employees and opens the login
 * window; tearDown closes every window and restores or removes all of it. Each test fills the two
 * login fields, presses the entry button through Gui and compares the dialog text it gets back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The supervisor's login and the Ceo_valuation window it opens. Users row id 1 is set to a test
 * account for each test and put back afterwards.
 */
public class Ceo_loginTest
{
	/**
	 * The nanoTime suffix keeps names unique, so lookups and cleanup touch only rows from this
	 * test.
	 */
	String tag = "t" + System.nanoTime();
	String savedName, savedPass;
	int section, first, second;

	@Before
	public void setUp() throws Exception
	{
		// Null when users has no row 1; tearDown then only deletes.
		savedName = Gui.value("SELECT username FROM users WHERE id=1");
		savedPass = Gui.value("SELECT pass_word FROM users WHERE id=1");
		// REPLACE overwrites row 1 whatever it held.
		Gui.sql("REPLACE INTO users (id, username, pass_word) VALUES (1, ?, ?)", "ceo" + tag, "pass" + tag);
		// Gui.sql returns the generated key, so section holds the new section id that the
		// employees point at.
		section = Gui.sql("INSERT INTO sections (section) VALUES (?)", "Τμήμα " + tag);
		first = Gui.sql("INSERT INTO employee (FirstName, LastName, Salary, IDsection) VALUES ('Άννα', ?, 1000, ?)", tag, section);
		second = Gui.sql("INSERT INTO employee (FirstName, LastName, Salary, IDsection) VALUES ('Νίκος', ?, 1100, ?)", tag, section);
		Ceo_login.main(null);
	}

	@After
	public void tearDown() throws Exception
	{
		Gui.closeAll();
		// The username clause also removes the extra row that matchingRowWhoseIdIsNotOneIsRefused
		// adds under another id.
		Gui.sql("DELETE FROM users WHERE id=1 OR username=?", "ceo" + tag);
		if (savedName != null)
			Gui.sql("INSERT INTO users (id, username, pass_word) VALUES (1, ?, ?)", savedName, savedPass);
		// Employees go first so none is left pointing at a removed section.
		Gui.sql("DELETE FROM employee WHERE IDsection=?", section);
		Gui.sql("DELETE FROM sections WHERE IDsection=?", section);
	}

	String login(String name, String pass) throws Exception
	{
		Ceo_login window = Gui.window(Ceo_login.class);
		List<JTextField> fields = Gui.all(window, JTextField.class);
		// The first text field found is used as the user name and the second as the password.
		fields.get(0).setText(name);
		fields.get(1).setText(pass);
		return Gui.press(Gui.button(window, "ΕΙΣΟΔΟΣ"));
	}

	@Test
	public void supervisorLoginOpensValuation() throws Exception
	{
		Ceo_login window = Gui.window(Ceo_login.class);
		assertEquals("Επιτυχία Εισόδου !", login("ceo" + tag, "pass" + tag));
		// A successful login disposes the login window.
		assertFalse(window.isDisplayable());
		Gui.window(Ceo_valuation.class);
	}

	@Test
	public void wrongPasswordIsRefusedAndClearsBothFields() throws Exception
	{
		assertEquals("Λάθος Χρήστης ή κωδικός !", login("ceo" + tag, "wrong"));
		for (JTextField field : Gui.all(Gui.window(Ceo_login.class), JTextField.class))
			assertEquals("", field.getText());
	}

	@Test
	public void matchingRowWhoseIdIsNotOneIsRefused() throws Exception
	{
		// Adds a second row with the same user name, id MAX(id)+1 and its own password; the test
		// expects that row to be refused, because only row 1 counts.
		Gui.sql("INSERT INTO users (id, username, pass_word) SELECT MAX(id) + 1, ?, ? FROM users", "ceo" + tag, "other" + tag);
		assertEquals("Λάθος Χρήστης ή κωδικός !", login("ceo" + tag, "other" + tag));
	}

	@Test
	public void valuationWritesTheSelectedEmployeesRateAlone() throws Exception
	{
		login("ceo" + tag, "pass" + tag);
		Ceo_valuation window = Gui.window(Ceo_valuation.class);
		JList<?> list = Gui.all(window, JList.class).get(0);
		JTextField rate = Gui.all(window, JTextField.class).get(0);

		Gui.select(list, first);
		// The rate field is still empty here, so the update must fail and leave the rate NULL.
		assertEquals("Αποτυχία Αξιολόγησης !", Gui.press(Gui.button(window, "ΑΞΙΟΛΟΓΗΣΗ")));
		assertNull(Gui.value("SELECT rate FROM employee WHERE idemployee=?", first));

		Gui.select(list, first);
		rate.setText("4");
		assertEquals("Μόλις έγινε η Αξιολόγηση !", Gui.press(Gui.button(window, "ΑΞΙΟΛΟΓΗΣΗ")));
		assertEquals("4", Gui.value("SELECT rate FROM employee WHERE idemployee=?", first));
		assertNull(Gui.value("SELECT rate FROM employee WHERE idemployee=?", second));
		boolean shown = false;
		for (int i = 0; i < list.getModel().getSize(); i++)
			shown |= list.getModel().getElementAt(i).toString().matches(first + "\\s+" + tag + "\\s+Άννα\\s+1000\\s+4\\s+" + section);
		assertTrue(shown);
	}
}
