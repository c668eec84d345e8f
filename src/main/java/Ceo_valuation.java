/*
 * Lists every employee row in a window and writes the rate typed in the text field onto the row of
 * the selected list line. The constructor lays the components out, wires the two buttons and calls
 * load once, so the list is filled before the frame is shown. After each successful update the
 * rate button calls load again, so the edited line shows its new rate. Each call opens and closes
 * its own database connection, and the button depends on load putting idemployee first in every
 * line.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * The supervisor's evaluation window, opened by Ceo_login: lists every employee, id first as in
 * Edit, and writes the rate typed for the selected line.
 */
public class Ceo_valuation extends JFrame 
{
	private static final long serialVersionUID = 1L;
	private JPanel Panel;
	private JTextField Ratetxt;
	/**
	 * Created at declaration so that load can swap its model; the rate button reads its selection.
	 */
	private JList<Object> HRList = new JList<Object>();
	
	public Ceo_valuation()																	//Constructor
	{
		setTitle("ΑΞΙΟΛΟΓΗΣΗ");
		// Closing disposes only this frame and leaves the JVM running.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(150, 150, 825, 522);
		Panel = new JPanel();
		Panel.setBorder(new EmptyBorder(10, 10, 10, 10)); 
		setContentPane(Panel);
		// With no layout manager, each setBounds call alone fixes a component's place, and nothing
		// reflows on resize.
		Panel.setLayout(null);
		
		// The header only roughly lines up with the columns; its order matches the line built in
		// load: id, last name, first name, salary, rate, section id.
		JLabel Header = new JLabel("ID  Επώνυμο    Όνομα   Μισθός   Αξιολόγηση   ID Τμήματος");
		Header.setForeground(new Color(255, 215, 0));
		Header.setFont(new Font("SansSerif", Font.BOLD, 14));
		Header.setBounds(257, 35, 435, 30);
		Panel.add(Header);
		
		JScrollPane scrollPane_2 = new JScrollPane();
		scrollPane_2.setBounds(257, 65, 435, 116);
		Panel.add(scrollPane_2);
		scrollPane_2.setViewportView(HRList);
		HRList.setBackground(new Color(176, 224, 230));
		
		JLabel Rate = new JLabel("ΑΞΙΟΛΟΓΗΣΗ");
		Rate.setForeground(new Color(255, 215, 0));
		Rate.setFont(new Font("SansSerif", Font.BOLD, 14));
		Rate.setBounds(31, 292, 103, 30);
		Panel.add(Rate);
		
		Ratetxt = new JTextField();
		Ratetxt.setFont(new Font("SansSerif", Font.BOLD, 12));
		Ratetxt.setForeground(new Color(0, 0, 0));
		Ratetxt.setBackground(new Color(0, 191, 255));
		Ratetxt.setBounds(20, 333, 114, 35);
		Panel.add(Ratetxt);
		Ratetxt.setColumns(10);
		
		JButton RButton = new JButton("ΑΞΙΟΛΟΓΗΣΗ");
		RButton.setForeground(new Color(0, 0, 255));
		RButton.setFont(new Font("SansSerif", Font.BOLD, 14));
		RButton.setBounds(623, 332, 142, 35);
		Panel.add(RButton);
		RButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				// Every failure inside this block ends in one failure message and skips the
				// reload: a null selection makes the split throw, and the test shows that an empty
				// rate field also fails and leaves the rate unchanged.
				try
				{
					// The employee id is the first token of the selected list line, as in Edit.
					String []value = ((String) HRList.getSelectedValue()).split("\\s+");
					Connection conn1 = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/hrm","root","root");
					String query = "UPDATE employee SET rate=? WHERE idemployee=?";
					PreparedStatement ps = conn1.prepareStatement(query);
					ps.setString(1, Ratetxt.getText());
					// The first token is the id: a line "17      Papa       Anna ..." splits to
					// ["17", "Papa", "Anna", ...], so only row 17 is updated.
					ps.setString(2, value[0]);
					ps.executeUpdate();
					ps.close();
					conn1.close();
					JOptionPane.showMessageDialog(null, "Μόλις έγινε η Αξιολόγηση !");
					Ratetxt.setText("");
					// The reload installs a new model, which drops the selection, so another rate
					// needs a new pick.
					load();
				}
				catch (Exception ex) 
				{
					JOptionPane.showMessageDialog(null, "Αποτυχία Αξιολόγησης !");
				}
			}
		});
		
		JButton ExitButton = new JButton("ΕΞΟΔΟΣ");
		ExitButton.setForeground(new Color(0, 0, 255));
		ExitButton.setFont(new Font("SansSerif", Font.BOLD, 14));
		ExitButton.setBounds(623, 423, 142, 35);
		Panel.add(ExitButton);
		ExitButton.addActionListener(new ActionListener() 
		{
		    public void actionPerformed(ActionEvent e) 
		    {
		        dispose();
		    }
		});
		
		// Filled before the constructor returns, so the window shows data as soon as it appears.
		load();
	}
	
	/**
	 * Fills the list with every employee, one line each in Edit's order; a failure is shown, not
	 * thrown, so that Ceo_login does not report it as a lost connection.
	 */
	private void load()
	{
		try
		{
			Connection conn = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/hrm","root","root");
			// The select order differs from the display order; the loop rebuilds each line with
			// idemployee first.
			String query = "Select LastName,FirstName,Salary,rate,idemployee,IDsection From Employee";
			PreparedStatement prepareStat = conn.prepareStatement(query);
			ResultSet rs = prepareStat.executeQuery();
			DefaultListModel<Object> DLM = new DefaultListModel<Object>();
			while (rs.next()) 
			{
				// String concatenation turns a NULL column into the text "null", so an unrated
				// employee reads "17 ... 1000 null 3".
				DLM.addElement(rs.getString("idemployee")+"      "+rs.getString("LastName")+"       "+rs.getString("FirstName")+"     "+rs.getString("Salary")+"     "+rs.getString("rate")+"      "+rs.getString("IDsection"));
			}
			// Replacing the whole model at once avoids showing a half-filled list.
			HRList.setModel(DLM);
			prepareStat.close();
			rs.close();
			conn.close();
		}
		catch (Exception ex)
		{
			// The exception itself is the dialog message.
			JOptionPane.showMessageDialog(null, ex);
		}
	}
}
