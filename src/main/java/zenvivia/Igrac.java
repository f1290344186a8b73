/*
 * Holds one player's state and runs the two dialogs through which that player moves troops between
 * board territories. Territory indices 0–41 refer to shared board cards in Sljakanje.kard, whose
 * ciji field names the owning player and kolko the troop count; Igrac keeps its own list of owned
 * indices in step with those cards. The attack dialog rolls dice locally and updates both cards.
 * After each roll it sends one comma-separated line on glavna.out, then blocks on one reply line
 * from glavna.in before continuing. Path checks walk the shared adjacency matrix through owned
 * territories only.
 */
package zenvivia;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.Random;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Igrac
{
   public Vector<Integer> duklik = new Vector<Integer>();
   /**
    * Indices of owned territories; napad moves a conquered index from the defender's list to the
    * attacker's.
    */
   public Vector<Integer> teritoriji =new Vector<Integer>();
   public int zalihe;
	public int tko;
	public  int modus;	
	/**
	 * Number of troops chosen in the open dialog; reset to 1 when a dialog opens and kept in range
	 * by its +1/-1 buttons.
	 */
	public int kol=1; 
   public int[] pojac=new int[42];
   String imeslik =new String();
   ImageIcon img=new ImageIcon();
	/**
	 * Loads the colour image colN.jpg and keeps its name in imeslik, which the server later sends
	 * to every client.
	 */
	public void slika(int i){	String str="col"+Integer.toString(i)+".jpg";
	 img=new ImageIcon(str);
	imeslik=str;}
	public Igrac(){ kol=1;}
	/**
	 * Uses the icon set by slika, so slika must run first or the board button gets the empty
	 * default icon.
	 */
	public void dodajTeritorij(int i) {   
		teritoriji.add(i);
      Sljakanje.kard[i].gumb.setIcon(img); 
   }
	
	/**
	 * Base reinforcements are a third of owned territories, never fewer than 3. Each fully owned
	 * index block then adds a bonus: 0–8 gives +5, 9–12 +2, 13–18 +3, 19–25 +5, 26–37 +7 and 38–41
	 * +2. For example, 14 territories that include all of 9–12 give 4+2=6.
	 */
	public void calcReinforcements()
	{	zalihe=Math.max(3,teritoriji.size()/3);
	boolean ok;
	// Marks owned indices so that each block check is a plain array lookup.
	int[] imam=new int[42];
		for(int i=0;i<teritoriji.size();i++)
			imam[teritoriji.elementAt(i)]=1;
		ok=true;
		for(int i=0; i<=8;i++)
			if(imam[i]==0){ok=false;break;}
		if(ok==true) zalihe+=5;
		
		ok=true;
		for(int i=9;i<=12;i++)
			if(imam[i]==0){ ok=false; break;}
		if(ok==true) zalihe+=2;
		
		ok=true;
		for(int i=13;i<=18;i++)
			if(imam[i]==0){ ok=false; break;}
		if(ok==true) zalihe+=3;
		
		ok=true;
		for(int i=19;i<=25;i++)
			if(imam[i]==0){ ok=false; break;}
		if(ok==true) zalihe+=5;
		
		ok=true;
		for(int i=26;i<=37;i++)
			if(imam[i]==0){ ok=false; break;}
		if(ok==true) zalihe+=7;
		
		ok=true;
		for(int i=38;i<=41;i++)
			if(imam[i]==0){ ok=false; break;}
		if(ok==true) zalihe+=2;
	}
	/**
	 * Opens an attack window from card prvi onto card drugi; both owners are looked up through
	 * each card's ciji.
	 */
	public static void napad(TroopCard prvi, TroopCard drugi)
	{	
		final JFrame win=new JFrame("Napadački prozor");   
		win.setSize(200,200);
		win.setLayout(null);
		win.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		 win.addWindowListener(new WindowAdapter()
		 {  
			public void windowClosing(WindowEvent e)
			{  
			 TroopCard.gumbiOff=0;
			 e.getWindow().dispose();
			}
		 }); 
		 final Igrac ataker=glavna.igrac[prvi.ciji];
		 final Igrac defender=glavna.igrac[drugi.ciji];
		 ataker.kol=1;
		 final JLabel brojac=new JLabel(Integer.toString(ataker.kol),SwingConstants.CENTER);
		 brojac.setBounds(75,45,25,10);
			brojac.setBackground(Color.WHITE); brojac.setOpaque(true);
		JButton gore=new JButton("+1");  
			gore.setBounds(2,2,50,45);
			gore.addActionListener(new ActionListener()
			{   public void actionPerformed(ActionEvent e){
				// Keeps at least one troop behind: with 5 troops on prvi the count stops at 4.
				if(ataker.kol+1<=prvi.kolko-1)	ataker.kol++;
					brojac.setText(Integer.toString(ataker.kol));}
			});
		JButton dole=new JButton("-1");   dole.setBounds(2,50,50,45);
			dole.addActionListener(new ActionListener()
			{   public void actionPerformed(ActionEvent e){
				// The count never drops below 1.
				if(ataker.kol-1> 0) ataker.kol--;
				brojac.setText(Integer.toString(ataker.kol));}
			});
		final JLabel vojnik=new JLabel(glavna.trenutniIgrac.img);  vojnik.setBounds(75,20,25,25);
		final JButton juris=new JButton("Napad!");  juris.setBackground(Color.RED);  juris.setOpaque(true); juris.setBounds(75,100,100,30);
		juris.addActionListener(new ActionListener()
		{   public void actionPerformed(ActionEvent q){
			juris.setEnabled(false);
			 // The attacker rolls up to three dice by committed troops, and the defender up to
			 // three by its troops. Only the smaller number of pairs is compared: 3 committed
			 // against 2 defenders gives three and two dice and two comparisons.
			 int brojBorbi=Math.min(ataker.kol, Math.min(3, drugi.kolko));
			 Random ran=new Random();
			 Vector<Integer> A=new Vector<Integer>();
			 Vector<Integer> B=new Vector<Integer>();
			 for(int i=0;i<Math.min(3, ataker.kol);i++) A.add(new Integer(ran.nextInt(6)+1));
			 for(int i=0;i<Math.min(3, drugi.kolko);i++) B.add(new Integer(ran.nextInt(6)+1));
			 // Both rolls are sorted highest first so that the best dice meet.
			 Collections.sort(A); Collections.reverse(A); Collections.sort(B); Collections.reverse(B);
			 int aMrtvi=0, bMrtvi=0;
			 // Ties go to the defender: A=[6,4,2] against B=[5,4] gives bMrtvi=1 and aMrtvi=1.
			 for(int i=0;i<brojBorbi;i++){  if(A.elementAt(i)>B.elementAt(i)) bMrtvi++; else aMrtvi++;}
			 String van=new String();
			 // All committed attackers were lost: the losses are applied, the window closes and
			 // the result is reported with flag 0.
			 if(ataker.kol==aMrtvi){
				 prvi.kolko-=aMrtvi; drugi.kolko-=bMrtvi;
				prvi.lab.setText(Integer.toString(prvi.kolko)); drugi.lab.setText(Integer.toString(drugi.kolko));
				win.setVisible(false); win.dispose();
				// Message fields are source index, its troops, target index, its troops and a
				// conquest flag.
				van+=prvi.koj+","+prvi.kolko+","+drugi.koj+","+drugi.kolko+","+0+",";
				glavna.out.println(van);
				// Waits for one reply line from the server before going on; read errors are
				// ignored.
				try{ glavna.in.readLine();} catch(Exception e){}
				TroopCard.gumbiOff=0;
				}else
			 if(drugi.kolko==bMrtvi){ //assimilation
				 prvi.kolko-=ataker.kol;
				 ataker.kol-=aMrtvi;
				 drugi.kolko=ataker.kol;
					prvi.lab.setText(Integer.toString(prvi.kolko)); drugi.lab.setText(Integer.toString(drugi.kolko));
				drugi.gumb.setIcon(ataker.img);
				van+=prvi.koj+","+prvi.kolko+","+drugi.koj+","+drugi.kolko+","+1+",";
				// When the defender loses its last territory, its index is appended as a sixth
				// field, which the server uses to mark that player out of the game.
				if(defender.teritoriji.size()==1)	van+=Integer.toString(drugi.ciji);						
				// Ownership changes only after the old owner's index has been read for the message
				// above.
				drugi.ciji=ataker.tko;
				int tar=drugi.koj;
				for(int i=0;i<defender.teritoriji.size();i++) 
					if(defender.teritoriji.elementAt(i)==tar)  {defender.teritoriji.remove(i); }
				ataker.teritoriji.add(new Integer(tar));
				win.setVisible(false); win.dispose();
				glavna.out.println(van);
				try{ glavna.in.readLine();} catch(Exception e){}
				TroopCard.gumbiOff=0;
				return;
			 }else
				{prvi.kolko-=aMrtvi; ataker.kol-=aMrtvi; drugi.kolko-=bMrtvi;
				van+=prvi.koj+","+prvi.kolko+","+drugi.koj+","+drugi.kolko+","+0+",";
				prvi.lab.setText(Integer.toString(prvi.kolko)); drugi.lab.setText(Integer.toString(drugi.kolko));
				brojac.setText(Integer.toString(ataker.kol));
				glavna.out.println(van);
				try{ glavna.in.readLine();} catch(Exception e){}
				juris.setEnabled(true);
				}
		}});
		win.add(brojac); win.add(gore); win.add(dole); win.add(vojnik); win.add(juris);
		win.setVisible(true);
	}
	
	/**
	 * Depth-first search from cur over the Sljakanje.sus adjacency matrix, stepping only onto
	 * territories this player owns. bio marks visited indices and is shared across the recursion,
	 * so each territory is entered once.
	 */
	public boolean traziPut(int cur, int cilj, int[] bio)
	{  	bio[cur]=1;
		for(int i=0;i<42;i++)
			if(Sljakanje.sus[cur][i]==1  && tko==Sljakanje.kard[i].ciji &&  bio[i]==0)
			{  if(i==cilj) return true;
				if(traziPut(i,cilj, bio)) return true;
			}
		return false;
	}
	
	
	/**
	 * Starts the search with a fresh visited array; the start territory's owner is not checked,
	 * only the owners of territories stepped onto.
	 */
	public boolean spojeno( final int A, final int B){
	int[] bio =new int[42];
	return traziPut(A,B,bio);
	}

	/**
	 * Uses the same counter as napad, but confirming simply moves kol troops from prvi to drugi
	 * and sends no network message.
	 */
	public void regrupiranje(TroopCard prvi, TroopCard drugi)
	{	
		JFrame win=new JFrame("Regrupirajući prozor");   
		win.setSize(200,200);
		win.setLayout(null);
		win.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		 win.addWindowListener(new WindowAdapter()
		 {  
			public void windowClosing(WindowEvent e)
			{  
			 TroopCard.gumbiOff=0;
			 e.getWindow().dispose();
			}
		 }); 
		 final Igrac ataker=glavna.igrac[prvi.ciji];
		 ataker.kol=1;
		 final JLabel brojac=new JLabel(Integer.toString(ataker.kol),SwingConstants.CENTER);
		 brojac.setBounds(75,45,25,10);
			brojac.setBackground(Color.WHITE); brojac.setOpaque(true);
		JButton gore=new JButton("+1");  
			gore.setBounds(2,2,50,45);
			gore.addActionListener(new ActionListener()
			{   public void actionPerformed(ActionEvent e){
				if(ataker.kol+1<=prvi.kolko-1)	ataker.kol++;
					brojac.setText(Integer.toString(ataker.kol));}
			});
		JButton dole=new JButton("-1");   dole.setBounds(2,50,50,45);
			dole.addActionListener(new ActionListener()
			{   public void actionPerformed(ActionEvent e){
				if(ataker.kol-1> 0) ataker.kol--;
				brojac.setText(Integer.toString(ataker.kol));}
			});
		final JLabel vojnik=new JLabel(glavna.trenutniIgrac.img);  vojnik.setBounds(75,20,25,25);
		final JButton juris=new JButton("Regrupacija");  juris.setBackground(Color.BLUE);  juris.setOpaque(true); juris.setBounds(70,100,105,30);
		juris.addActionListener(new ActionListener()
		{   public void actionPerformed(ActionEvent q){
				prvi.kolko-=ataker.kol; drugi.kolko+=ataker.kol;
				prvi.lab.setText(Integer.toString(prvi.kolko)); drugi.lab.setText(Integer.toString(drugi.kolko));
				win.setVisible(false); win.dispose();
				TroopCard.gumbiOff=0;
		}});
		win.add(brojac); win.add(gore); win.add(dole); win.add(vojnik); win.add(juris);
		win.setVisible(true);
	}
}
