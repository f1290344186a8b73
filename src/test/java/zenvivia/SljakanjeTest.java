package zenvivia;

import static org.junit.Assert.*;

import org.junit.Test;

public class SljakanjeTest
{
	@Test
	public void graniceSuSimetricneIPovezane()
	{	int granica=0;
		for(int a=0;a<42;a++)
			for(int b=0;b<42;b++)
			{	assertEquals(Sljakanje.sus[a][b],Sljakanje.sus[b][a]);
				granica+=Sljakanje.sus[a][b];
			}
		assertEquals(83,granica/2);
		Igrac svi=new Igrac(); // owner of everything: every territory is reachable from the first
		Sljakanje.init();
		for(int i=1;i<42;i++) assertTrue(svi.spojeno(0,i));
	}
}
