/*
 * Runs the blocking setup sequence before play: the user picks Join or Host, then enters a name
 * and either a player count or the host's address. A Semaphore drained to zero permits holds the
 * calling thread until a Swing button listener releases it, so each stage waits for valid input.
 * The host also creates the players, deals colours and territories, points glavna.IP at the local
 * machine and starts Server. A joining client only records its name and address in glavna.
 */
package zenvivia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.Semaphore;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Intro
{
	public static void postavi() throws Exception
	{
		final JFrame wun= new JFrame("Setup");
		wun.setLayout(null);
		wun.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		wun.setSize(300,130);
		JPanel panel=new JPanel();
		panel.setLayout(null);
		panel.setSize(300,130);
		final JButton lev= new JButton("Join");
		lev.setBounds(40, 35, 80, 20);
		final JButton des=new JButton("Host");
		des.setBounds(150,35,80,20);
		// Starts with no permits, so acquire blocks until a button calls release.
		final Semaphore cmon=new Semaphore(1);
		cmon.drainPermits();
		lev.addActionListener((ActionEvent e)->{cmon.release();});
		des.addActionListener(new ActionListener(){	  public void actionPerformed(ActionEvent a){
			glavna.jelHost=true;  cmon.release();}});
		panel.add(lev);
		panel.add(des);
		wun.add(panel);
		wun.setVisible(true);
		// After a click, release followed by drain returns the semaphore to zero permits so that
		// the next stage blocks again.
		try{cmon.acquire();} catch(Exception e){}
		cmon.release();
		cmon.drainPermits();
		lev.setVisible(false);
		des.setVisible(false);
		if(glavna.jelHost)
		{
			JLabel txt;
			txt=new JLabel("Kolko igrača:");
			txt.setBounds(20, 10, 80, 15);
			final JTextField unos;
			unos=new JTextField();
			unos.setBounds(100,10,40,20);
			JLabel imelab = new JLabel("Tvoje ime:");
				imelab.setBounds(20,40,80,15);
			final JTextField unosIme= new JTextField();
				unosIme.setBounds(100,40,100,20);
			JButton ge=new JButton("k");
			ge.setBounds(210,20,50,40);
			panel.add(txt);
			panel.add(unos);
			panel.add(ge);
			panel.add(unosIme); panel.add(imelab);
			panel.repaint();
			ge.addActionListener(new ActionListener(){	  public void actionPerformed(ActionEvent a){
				// The count must be a single digit from 2 to 6; Server relies on it being exactly
				// one character.
				if(unosIme.getText().length()!=0 && unos.getText().matches("[2-6]")){
				glavna.ime=unosIme.getText(); glavna.brIgraca=Integer.parseInt(unos.getText());
				wun.dispose(); Sljakanje.init(); Sljakanje.okvir.setVisible(false);			
				cmon.release();} }});
			try{cmon.acquire();} catch(Exception e){}
			cmon.release();
		
			glavna.igrac=new Igrac[glavna.brIgraca];
			Vector<Integer> boje =new Vector<Integer>();
			Random ran=new Random();
			for(int i=0;i<6;i++) boje.add(new Integer(i));
			Igrac[] igrac=glavna.igrac;
			int brIgraca=glavna.brIgraca;
			for(int i=0;i<brIgraca;i++) // determine colors
			{	igrac[i]=new Igrac(); igrac[i].tko=i;
				// boje still holds 6-i colours at this point, so each player draws a different
				// one.
				int index=ran.nextInt(6-i);
				igrac[i].slika( boje.elementAt(index)); boje.remove(index);
			}  
			Vector<Integer> reg=new Vector<Integer> (); for(int i=0;i<42;i++) reg.add(new Integer(i));
			
			// Each player gets 42/brIgraca random territories, and the loop below hands out the
			// remainder one each, starting from the last player. With 4 players that is 10 each,
			// then players 3 and 2 get one more.
			for(int i=0;i<brIgraca;i++)  
				for(int j=0;j<42/brIgraca;j++)
				{  int index=ran.nextInt(reg.size());
					igrac[i].dodajTeritorij(reg.elementAt(index)); 
					// dodajTeritorij does not set the card's owner, so it is set here.
					Sljakanje.kard[reg.elementAt(index)].ciji=i;
					reg.remove(index);
				}
			
			int ze=42%brIgraca;
			for(int i=brIgraca-1;i>=0 && ze>0;i--,ze--)
			{  int index=ran.nextInt(reg.size());
					igrac[i].dodajTeritorij(reg.elementAt(index)); 
					Sljakanje.kard[reg.elementAt(index)].ciji=i;
					reg.remove(index);
			}
		glavna.IP="127.0.0.1";
		Server.serve();
		// serve only starts a thread, which opens its listening socket on its own; the pause gives
		// that thread time before returning.
		Thread.sleep(1000);
		return;
		}else{
			JLabel txt;
			txt=new JLabel("Domacinov IP:");
			txt.setBounds(17, 10, 80, 15);
			final JTextField unos;
			unos=new JTextField();
			unos.setBounds(100,10,100,20);
			JLabel imelab = new JLabel("Tvoje ime:");
				imelab.setBounds(17,40,80,15);
			final JTextField unosIme= new JTextField();
				unosIme.setBounds(100,40,100,20);
			JButton ge =new JButton("ok");
			ge.setBounds(210,20,50,40);
			panel.add(txt);
			panel.add(unos);
			panel.add(ge);
			panel.add(unosIme); panel.add(imelab);
			panel.repaint();
			ge.addActionListener(new ActionListener(){	  public void actionPerformed(ActionEvent a){
				// Both the name and the address must be non-empty before the dialog closes.
				if(!(unosIme.getText().length()==0 || unos.getText().length()==0)){
				glavna.ime=unosIme.getText(); glavna.IP=unos.getText();
				wun.dispose();
				cmon.release();} }});
			try{cmon.acquire();} catch(Exception e){}
			cmon.release();
		}
	}
}
