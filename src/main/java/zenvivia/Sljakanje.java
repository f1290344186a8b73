/*
 * Builds the shared board: a frame whose layered pane holds 42 TroopCard buttons and labels, plus
 * a symmetric 42-by-42 border matrix sus. The static block fills sus from granice and sets up the
 * frame when the class loads. init must run before kard is read, since every entry is null until
 * then.
 */
package zenvivia;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;

public class Sljakanje
{
	public static JFrame okvir=new JFrame("Zenvivia");
	public static JLayeredPane pe=new JLayeredPane();
	public static TroopCard[] kard=new TroopCard[42];
	public static int[][] sus=new int[42][42];

	// mjesta teritorija na karti svijeta: Sjeverna Amerika 0-8, Juzna Amerika 9-12, Afrika 13-18,
	// Europa 19-25, Azija 26-37, Australija 38-41
	static final int[] mjesta={40,70, 130,70, 300,30, 120,140, 190,140, 260,140, 120,210, 200,220, 140,290,
		220,350, 220,430, 290,410, 240,510,
		430,330, 510,310, 560,390, 500,430, 510,510, 600,500,
		400,90, 400,160, 490,80, 480,170, 420,240, 500,240, 570,140,
		660,110, 730,70, 810,50, 890,60, 790,130, 810,200, 900,200, 650,200, 750,260, 590,290, 680,320, 770,340,
		780,430, 870,420, 790,520, 880,510};

	/**
	 * Each "a-b" pair is one border, and the static block writes sus in both directions, so the
	 * order within a pair does not matter.
	 */
	static final String granice="0-1 0-3 0-29 1-2 1-3 1-4 2-4 2-5 2-19 3-4 3-6 4-5 4-6 4-7 5-7 6-7 6-8 7-8 8-9 "
		+"9-10 9-11 10-11 10-12 11-12 11-13 13-14 13-15 13-16 13-23 13-24 14-15 14-24 14-35 15-16 15-17 15-18 15-35 "
		+"16-17 17-18 19-20 19-21 20-21 20-22 20-23 21-22 21-25 22-23 22-24 22-25 23-24 24-25 24-35 25-26 25-33 25-35 "
		+"26-27 26-33 26-34 27-28 27-30 27-31 27-34 28-29 28-30 29-30 29-31 29-32 30-31 31-32 31-34 33-34 33-35 33-36 "
		+"34-36 34-37 35-36 36-37 37-38 38-39 38-40 39-40 39-41 40-41";

	static
	{	for(String par : granice.split(" "))
		{	String[] ab=par.split("-");
			int a=Integer.parseInt(ab[0]), b=Integer.parseInt(ab[1]);
			sus[a][b]=1; sus[b][a]=1;
		}
		// With no layout manager, the bounds each TroopCard sets on its button and label are the
		// final positions.
		pe.setLayout(null);
		okvir.setContentPane(pe);
		okvir.setSize(1220,680);
		okvir.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public static void init()
	{	for(int i=0;i<42;i++)
		{	kard[i]=new TroopCard(i,mjesta[2*i],mjesta[2*i+1]);
			pe.add(kard[i].gumb);
			pe.add(kard[i].lab);
		}
	}
}
