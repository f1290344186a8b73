/*
 * One territory: its index koj, owner ciji and troop count kolko, shown by a button with a label
 * to its right. The listener drops clicks while gumbiOff is 1 or glavna.gumbi has no free permit,
 * and otherwise runs klik.
 */
package zenvivia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

public class TroopCard
{
	public static int gumbiOff=0;
	public int koj;
	public int ciji;
	public int kolko=1;
	public JLabel lab=new JLabel("1");
	public JButton gumb=new JButton();

	public TroopCard(int koj, int x, int y)
	{	this.koj=koj;
		gumb.setBounds(x,y,25,25);
		lab.setBounds(x+27,y+5,30,15);
		gumb.addActionListener(new ActionListener()
		{	public void actionPerformed(ActionEvent e){
			if(gumbiOff==1 || !glavna.gumbi.tryAcquire()) return;
			klik();
			glavna.izadi_iz_semafora(glavna.gumbi);}
		});
	}

	void klik()
	{	Igrac igr=glavna.trenutniIgrac;
		if(igr.modus==1)
		{	if(ciji!=igr.tko || igr.zalihe==0) return;
			kolko++; lab.setText(Integer.toString(kolko));
			igr.pojac[koj]++; igr.zalihe--;
			glavna.vjest1.setText("Pojačanja: " + igr.zalihe);
			if(igr.zalihe==0) { glavna.kraj1.setVisible(true); glavna.reset1.setVisible(true); }
			return;
		}
		// Other modes take two clicks. The first is kept only on an own territory with more than
		// one troop. The second always clears it, and a target that fails the mode's check opens
		// nothing.
		if(igr.duklik.isEmpty())
		{	if(ciji==igr.tko && kolko>1) igr.duklik.add(koj);
			return;
		}
		TroopCard prvi=Sljakanje.kard[igr.duklik.elementAt(0)];
		igr.duklik.removeAllElements();
		if(igr.modus==2 && ciji!=igr.tko && Sljakanje.sus[prvi.koj][koj]==1)
		{	gumbiOff=1; Igrac.napad(prvi,this);}
		else if(igr.modus==3 && ciji==igr.tko && koj!=prvi.koj && igr.spojeno(prvi.koj,koj))
		{	gumbiOff=1; igr.regrupiranje(prvi,this);}
	}
}
