/*
 * Shows a login window with a name field, a password field and enter and exit buttons, and checks
 * the typed pair against the users table of the hrm database. The constructor builds and shows the
 * window, then calls actionlogin, which attaches the login listener to the enter button. On a
 * click the listener counts the rows that match both fields with id 1. Exactly one row closes this
 * window and opens Ceo_valuation; anything else clears both fields, and any exception shows the
 * no-connection message.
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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class Ceo_login extends JFrame 
{
		private static final long serialVersionUID = 1L;
		private JTextField CeoText;
		private JPasswordField CeoPass;
		private JPanel Panel;
		/**
		 * Created with the field rather than in the constructor, so the constructor can make it
		 * the root pane's default button and actionlogin can attach its listener afterwards.
		 */
		private JButton Lbutton= new JButton("ΕΙΣΟΔΟΣ");
		
		public static void main(String[] args)
		{
			EventQueue.invokeLater(new Runnable()
			{
				public void run() 
				{
					try 
					{
						Ceo_login frame = new Ceo_login();
						frame.Panel.setVisible(true); 
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			});
		}


		public Ceo_login() 													   //Constructor
		{
			setTitle(" Σύνδεση Προισταμένου");
			// Closing this window only disposes it, so the program can continue in Ceo_valuation.
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			setBounds(780, 250, 400, 330); 
			Panel = new JPanel();
			Panel.setBorder(new EmptyBorder(10, 10, 10, 10)); 
			setContentPane(Panel);
			// With no layout manager, every component's position and size come from its setBounds
			// call.
			Panel.setLayout(null);
			// Pressing Enter in either text field fires the login button.
			Panel.getRootPane().setDefaultButton(Lbutton);
			
			CeoText = new JTextField();
			CeoText.setFont(new Font("SansSerif", Font.BOLD, 15));
			CeoText.setBounds(140, 40, 125, 30);
			Panel.add(CeoText);
			CeoText.setColumns(10);
			
			JLabel CeoLabel = new JLabel("Όνομα:");
			CeoLabel.setForeground(new Color(255, 215, 0));
			CeoLabel.setFont(new Font("Serif", Font.BOLD, 18));    
			CeoLabel.setBounds(40, 39, 89, 25);
			Panel.add(CeoLabel);
			
			CeoPass = new JPasswordField();
			CeoPass.setFont(new Font("SansSerif", Font.BOLD, 15));
			CeoPass.setBounds(140, 125, 125, 30);
			Panel.add(CeoPass);
			CeoPass.setColumns(10);
			
			JLabel CeoLabel1 = new JLabel("Κωδικός:");
			CeoLabel1.setForeground(new Color(255, 215, 0));
			CeoLabel1.setFont(new Font("Serif", Font.BOLD, 18));
			CeoLabel1.setBounds(40, 123, 89, 25);
			Panel.add(CeoLabel1);
			
			JButton ExitButton = new JButton("ΕΞΟΔΟΣ");
			ExitButton.setFont(new Font("Serif", Font.BOLD, 13));
			ExitButton.setBounds(190, 223, 95, 25);
			Panel.add(ExitButton);
			ExitButton.addActionListener(new ActionListener() 
			{
			    public void actionPerformed(ActionEvent e) 
			    {
			        dispose();
			    }
			});
			
			Lbutton.setFont(new Font("Serif", Font.BOLD, 13));
			Lbutton.setBounds(80, 223, 95, 25);
			Panel.add(Lbutton);
			
			// Added last, so Swing paints it beneath the fields, labels and buttons added earlier
			// and it serves as the backdrop.
			JLabel Background = new JLabel("New label");
			Background.setIcon(new ImageIcon("C:\\Users\\User\\Desktop\\1797990.jpg"));
			Background.setBounds(0, 0, 384, 291);
			Panel.add(Background);

			setVisible(true);
			// Each call adds one more listener, so calling actionlogin a second time would run the
			// login check twice per click.
			actionlogin();
			
		}
		public void actionlogin()
		{
			Lbutton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent arg0)
				{
					try
					{
						// The id=1 condition limits a match to the row with id 1, so only that
						// account can log in through this window.
						String query = "SELECT * FROM users WHERE username=? AND pass_word=? AND id=1 ";
						Connection conn = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/hrm","root","root");
						PreparedStatement prepareStat = conn.prepareStatement(query);
						prepareStat.setString(1, CeoText.getText());
						prepareStat.setString(2, CeoPass.getText());
						ResultSet rs = prepareStat.executeQuery();

						int count = 0;
						while (rs.next()) 
						{
							count = count + 1;
						}

						// Success needs exactly one matching row; zero rows goes to the error
						// branch.
						if (count == 1)
						{
							JOptionPane.showMessageDialog(null, "Επιτυχία Εισόδου !");
							dispose();
							Ceo_valuation ceo =new Ceo_valuation();
			                ceo.setVisible(true);

						} 
						else 
						{
							JOptionPane.showMessageDialog(null, "Λάθος Χρήστης ή κωδικός !");
							CeoText.setText("");
							CeoPass.setText("");
						}
						rs.close();
						prepareStat.close();
						conn.close();
					}
					catch (Exception ex)
					{
						// Every exception in the block, including one thrown while building
						// Ceo_valuation, produces this same message.
						JOptionPane.showMessageDialog(null, "Δεν υπάρχει σύνδεση στη βάση !");
					} 
				}
			});
		}
}
