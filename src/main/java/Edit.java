/*
 * Lets a user browse, edit, add and delete employees of the hrm database, grouped by section. The
 * constructor fills a combo box with section names and wires five buttons. Load queries the
 * employees of the chosen section, stores each row in the hr buffer and shows it as one
 * space-separated line in the list. Edit and delete read the employee id back from the first token
 * of the selected line and update or delete that row, while add inserts a new row from the four
 * text fields. Each action opens its own connection and reports through a dialog, and the list
 * changes only when Load is pressed again.
 */
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class Edit extends JFrame 
{
	/**
	 * Count of rows Load has written into hr; it is reset to zero at the start of each load and is
	 * also the next free row index.
	 */
	int j=0;
	/**
	 * Last list line picked for edit or delete; the id is taken from its first token.
	 */
	String selected = null;
	/**
	 * Formatted line built for the current row before it is added to the list model.
	 */
	String Lista = null;
	private static final long serialVersionUID = 1L;
	private JPanel Panel;
	private JTextField FirstNametxt;
	private JTextField LastNameTxt;
	private JTextField Salarytxt;
	private JTextField Section;
	
	public static void main(String[] args) 
	{
		EventQueue.invokeLater(new Runnable()
		{
			public void run() 
			{
				try 
				{
					Edit Edit1 = new Edit();
					Edit1.setVisible(true);
				} 
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	public Edit()																			//Constructor
	{
		setTitle("ΕΠΕΞΕΡΓΑΣΙΑ");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(150, 150, 825, 522);  										//μετατοπιση εξω δεξια πανω-κατω                                  
		Panel = new JPanel();
		// Row buffer of 200 employees, six columns each, in the order id, last name, first name,
		// salary, rate, section id, matching Header.
		String[][] hr = new String[200][6];														
		Panel.setBorder(new EmptyBorder(10, 10, 10, 10)); 
		setContentPane(Panel);																
		// Null layout, so every component below is placed by its setBounds coordinates.
		Panel.setLayout(null);
		
		JLabel sections= new JLabel("ΤΜΗΜΑΤΑ");
		sections.setForeground(new Color(255, 215, 0));
		sections.setFont(new Font("SansSerif", Font.BOLD, 18));
		sections.setBounds(72, 31, 142, 30);
		Panel.add(sections);
		
		FirstNametxt = new JTextField();
		FirstNametxt.setFont(new Font("SansSerif", Font.BOLD, 12));
		FirstNametxt.setForeground(new Color(0, 0, 0));
		FirstNametxt.setBackground(new Color(0, 191, 255));
		FirstNametxt.setBounds(20, 333, 114, 35);
		Panel.add(FirstNametxt);
		FirstNametxt.setColumns(10);
		
		LastNameTxt = new JTextField();
		LastNameTxt.setFont(new Font("SansSerif", Font.BOLD, 12));
		LastNameTxt.setForeground(new Color(0, 0, 0));
		LastNameTxt.setBackground(new Color(0, 206, 209));
		LastNameTxt.setColumns(10);
		LastNameTxt.setBounds(155, 333, 114, 35);
		Panel.add(LastNameTxt);
		
		Salarytxt = new JTextField();
		Salarytxt.setFont(new Font("SansSerif", Font.BOLD, 12));
		Salarytxt.setForeground(new Color(0, 0, 0));
		Salarytxt.setBackground(new Color(0, 206, 209));
		Salarytxt.setColumns(10);
		Salarytxt.setBounds(297, 333, 114, 35);
		Panel.add(Salarytxt);
		
		JLabel Name = new JLabel("ΟΝΟΜΑ");
		Name.setForeground(new Color(255, 215, 0));
		Name.setFont(new Font("SansSerif", Font.BOLD, 14));
		Name.setBounds(31, 292, 103, 30);
		Panel.add(Name);
		
		JLabel Lastname = new JLabel("ΕΠΙΘΕΤΟ");
		Lastname.setForeground(new Color(255, 215, 0));
		Lastname.setFont(new Font("SansSerif", Font.BOLD, 14));
		Lastname.setBounds(166, 292, 103, 30);
		Panel.add(Lastname);
		
		JLabel Salary = new JLabel("ΜΙΣΘΟΣ");
		Salary.setForeground(new Color(255, 215, 0));
		Salary.setFont(new Font("SansSerif", Font.BOLD, 14));
		Salary.setBounds(308, 292, 103, 30);
		Panel.add(Salary);
		
		Section = new JTextField();
		Section.setForeground(Color.BLACK);
		Section.setFont(new Font("SansSerif", Font.BOLD, 12));
		Section.setColumns(10);
		Section.setBackground(new Color(0, 206, 209));
		Section.setBounds(431, 333, 114, 35);
		Panel.add(Section);
		
		JButton ExitButton = new JButton("ΕΞΟΔΟΣ");
		ExitButton.setForeground(new Color(0, 0, 255));
		ExitButton.setFont(new Font("SansSerif", Font.BOLD, 14));
		ExitButton.setBounds(623, 423, 142, 35);
		Panel.add(ExitButton);
		 
		JScrollPane scrollPane_2 = new JScrollPane();
		scrollPane_2.setBounds(257, 65, 435, 116);
		Panel.add(scrollPane_2);
		
		JList<Object> HRList = new JList<Object>();
		scrollPane_2.setViewportView(HRList);
		HRList.setBackground(new Color(176, 224, 230));
		
		// Its selected text is the section name that Load matches against the Section column.
		JComboBox<String> comboBox = new JComboBox<String>();
        comboBox.setBackground(new Color(0, 206, 209));
        comboBox.setForeground(new Color(0, 0, 0));
        comboBox.setBounds(29, 69, 188, 20);
		Panel.add(comboBox);
			
		try 
		{
			// Runs once during construction, so sections added later appear only in a newly opened
			// window.
			Connection conn = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/hrm", "root", "root");
			String query = "Select section From Sections";
			PreparedStatement prepareStat = conn.prepareStatement(query);
			ResultSet rs = prepareStat.executeQuery();
			
			while (rs.next()) 
			{
				comboBox.addItem(rs.getString("Section"));
			}
			rs.close();
			conn.close();	
		}
		catch (Exception ex)
		{
			// On failure the combo box stays empty; Load then gets a null selected item and shows
			// the resulting exception.
			JOptionPane.showMessageDialog(null, ex);
		}
		
		JLabel Header = new JLabel("ID  Επώνυμο    Όνομα   Μισθός   Αξιολόγηση   ID Τμήματος");
		Header.setForeground(new Color(255, 215, 0));
		Header.setFont(new Font("SansSerif", Font.BOLD, 14));
		Header.setBounds(257, 35, 435, 30);
		Panel.add(Header);
		
		JLabel label = new JLabel("ID ΤΜΗΜΑΤΟΣ");
		label.setForeground(new Color(255, 215, 0));
		label.setFont(new Font("SansSerif", Font.BOLD, 14));
		label.setBounds(431, 292, 114, 30);
		Panel.add(label);
		
		JButton Load = new JButton("ΕΜΦΑΝΙΣΗ");
		Load.setForeground(new Color(0, 0, 255));
		Load.setFont(new Font("SansSerif", Font.BOLD, 14));
		Load.setBounds(50, 103, 142, 35);
		Panel.add(Load);
		Load.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				try
				{
						String item =  comboBox.getSelectedItem().toString();
						Connection conn = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/hrm","root","root");
						// The join resolves the section name to its IDsection, so only employees
						// of the chosen section come back.
						String query ="Select LastName,FirstName,Salary,rate,idemployee,a.IDsection From Employee as a inner join sections as b on a.IDsection=b.IDsection where b.Section=?";
						PreparedStatement prepareStat = conn.prepareStatement(query);
						prepareStat.setString(1, item);
						ResultSet rs = prepareStat.executeQuery();
						DefaultListModel<Object> DLM = new DefaultListModel<Object>();
						
						// each load refills the table from the start
						j = 0;
						while (rs.next()) 
						{
							// Each row fills row j of hr; a section with more than 200 employees
							// overruns the buffer, the exception dialog appears and the list keeps
							// its previous model because setModel is not reached.
							hr[j][0] = rs.getString("idemployee");
							hr[j][1] = rs.getString("LastName");
							hr[j][2] = rs.getString("FirstName");
							hr[j][3] = rs.getString("Salary");
							hr[j][4] = rs.getString("rate");
							hr[j][5] = rs.getString("IDsection");
							Lista = hr[j][0]+"      "+hr[j][1]+"       "+hr[j][2]+"     "+hr[j][3]+"     "+hr[j][4]+"      "+hr[j][5];				
							DLM.addElement(Lista);
							j++;
						}	
						// The new model replaces the whole list, so rows of the previously loaded
						// section disappear.
						HRList.setModel(DLM);
						prepareStat.close();
						rs.close();
						conn.close();	
				}
				catch(Exception ex)
				{
					JOptionPane.showMessageDialog(null, ex);
				}
			}
		});
		
		JButton CButton = new JButton("ΕΠΕΞΕΡΓΑΣΙΑ");
		CButton.setForeground(new Color(0, 0, 255));
		CButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
		CButton.setFont(new Font("SansSerif", Font.BOLD, 14));
		CButton.setBounds(623, 290, 142, 35);
		Panel.add(CButton);
		CButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				// The fields are read before any selection check, and their values are written
				// even when a field is empty.
				String name = FirstNametxt.getText();
				String Lastname = LastNameTxt.getText();
				String salar = Salarytxt.getText();
				String IDsection = Section.getText();
				
				try
		         {
					// With nothing selected, the value is null and split throws, which lands in
					// the failure dialog below.
					selected = (String) HRList.getSelectedValue();
					String []value = selected.split("\\s+"); 

					 Connection conn1 = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/hrm","root","root");
					 // All four edited columns are overwritten together, while rate is left
					 // unchanged.
					 String query = "UPDATE employee  SET FirstName=?,LastName=?,Salary=?,IDsection=? WHERE idemployee=?";
					 PreparedStatement ps = conn1.prepareStatement(query);
					 ps.setString(1, name);
					 ps.setString(2, Lastname);
					 ps.setString(3, salar);
					 ps.setString(4, IDsection);
					 ps.setString(5, value[0]);
					 ps.executeUpdate();
					 ps.close();
					 JOptionPane.showMessageDialog(null, "Μόλις έγινε η Επεξεργασία !");
					 conn1.close();
					 
					 FirstNametxt.setText("");
					 LastNameTxt.setText("");
					 Salarytxt.setText("");
					 Section.setText("");
		        }
				catch (Exception ex) 
				{
		            // The message text includes the label of the sections heading.
		            JOptionPane.showMessageDialog(null, "Αποτυχία Επεξεργασίας δεδομένων "+sections.getText()+" !");
		         }
			}
		});
		
		JButton DelButton = new JButton("ΔΙΑΓΡΑΦΗ");
		DelButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					selected = (String) HRList.getSelectedValue();
					// As with edit, the id comes from the first whitespace token of the selected
					// line, and a null selection ends in the failure dialog.
					String []value = selected.split("\\s+"); 
		            Connection conn1 = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/hrm","root","root");
					String query = "Delete from employee where (idemployee=?) ";
					PreparedStatement ps = conn1.prepareStatement(query);
					ps.setString(1, value[0]);
					ps.executeUpdate();
					ps.close();
					JOptionPane.showMessageDialog(null, "Μόλις έγινε διαγραφή !");
					conn1.close();
		        }
				catch (Exception ex) 
				{
		            JOptionPane.showMessageDialog(null, "Αποτυχία Διαγραφής "+sections.getText()+" !");
		         }
			}
		});
		
		JButton AddButton =new JButton("ΠΡΟΣΘΗΚΗ");
		AddButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0)
			{		
				try 
				{
					Connection conn1 = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/hrm","root","root");
					// Only four columns are supplied; idemployee and rate take whatever the
					// database provides for omitted columns.
					String query = "INSERT INTO Employee (FirstName,LastName,Salary,IDsection) values (?, ?, ? , ?)" ;
					PreparedStatement prepareStat = conn1.prepareStatement(query);
					prepareStat.setString(1,FirstNametxt.getText());
					prepareStat.setString(2,LastNameTxt.getText());
					prepareStat.setString(3,Salarytxt.getText());
					prepareStat.setString(4,Section.getText());
					prepareStat.executeUpdate();
					// The success dialog comes before the fields are cleared, and the list does
					// not show the new row until Load runs again.
					JOptionPane.showMessageDialog(null, "Καταχωρήθηκαν Τα Στοιχεία!");
					FirstNametxt.setText("");
					LastNameTxt.setText("");
					Salarytxt.setText("");
					Section.setText("");
				    prepareStat.close();
				    conn1.close();
				} 
					
			    catch (Exception e)
				{
			       // Every exception, whatever its cause, gets this same message about the section
			       // ID.
			       JOptionPane.showMessageDialog(null,"Λάθος Στοιχεία. Δώσε σωστό ID Τμήματος "); 
			    }
			}	
		});
		
		DelButton.setForeground(new Color(0, 0, 255));
		DelButton.setFont(new Font("SansSerif", Font.BOLD, 14));
		DelButton.setBounds(623, 377, 142, 35);
		Panel.add(DelButton);
	
		AddButton.setForeground(new Color(0, 0, 255));
		AddButton.setFont(new Font("SansSerif", Font.BOLD, 14));
		AddButton.setBounds(623, 332, 142, 35);
		Panel.add(AddButton);
		
		// Added after all other components, so it is painted behind them.
		JLabel Background = new JLabel("BackGround image");
		Background.setIcon(new ImageIcon("C:\\Users\\User\\Desktop\\abstract_color_background_picture_8016-wide.jpg"));
		Background.setBounds(0, 0, 809, 483);
		Panel.add(Background);

		// Dispose closes only this window, matching its DISPOSE_ON_CLOSE setting.
		ExitButton.addActionListener(new ActionListener() 
		{
		    public void actionPerformed(ActionEvent e) 
		    {
		        dispose();
		    }
		});   
	}
}
