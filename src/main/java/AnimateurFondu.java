/*
 * Runs a fade on its own thread. Every 30 ms it repaints the panel and moves an opacity from 1
 * toward 0 (IN) or from 0 toward 1 (OUT) in steps of 8/255. Any other mode holds opacity 0 until
 * setContinuer(false). The panel's painting calls blit, which draws a black veil at that opacity.
 */
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class AnimateurFondu extends Thread{
	private JPanel panneau;
	private String mode;
	private int compteur;
	private float opacite;
	private boolean continuer;

	
	public AnimateurFondu(JPanel panneau, String mode)
	{
		this.panneau = panneau;
		this.mode = mode;
		this.compteur = 255;
		// Set above 1 so the first blit clamps it to 1 and shows full black before run has stepped
		// anything.
		this.opacite = 1.5f;
		this.continuer = true;
	}
	
	
	public void run()
	{
		if(mode.equals("IN"))
		{
			compteur = 255;
			// About 32 ticks: 255, 247, ... 7, then -1, whose slightly negative opacity blit
			// clamps to 0.
			while(compteur>=0 && continuer)
			{
				panneau.repaint();
				compteur -= 8;
				opacite = compteur/255.0f;
				try
				{
					sleep(30);
				}catch (InterruptedException e) {e.printStackTrace();}
			}
		}
		else if(mode.equals("OUT"))
		{
			compteur = 0;
			while(compteur<=255 && continuer)
			{
				panneau.repaint();
				compteur += 8;
				opacite = compteur/255.0f;
				try
				{
					sleep(30);
				}catch (InterruptedException e) {e.printStackTrace();}
			}
		}
		else
		{
			// Any other mode: keep repainting fully visible until stopped
			while(continuer)
			{
				panneau.repaint();
				opacite = 0;
				try
				{
					sleep(30);
				}catch (InterruptedException e) {e.printStackTrace();}
			}
		}
	}

	
	public void blit(Graphics2D g2d)
	{
		g2d.setColor(Color.black); 
		if(opacite < 0)	opacite = 0;
		if(opacite > 1)	opacite = 1;
		try{
			g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.opacite));
		}catch(IllegalArgumentException e) {
			
			if(opacite <= 0.5f) 
				g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1));
			else
				g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0));						
		}
		g2d.fillRect(0, 0, 843, 593);
		try{
		// This composite stays set on the Graphics, so whatever is drawn next uses the complement.
		// At opacity 0.25 the veil is at a quarter and later drawing at three quarters.
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f - opacite));
		}catch(IllegalArgumentException e) {
			
			if(opacite <= 0.5f) 
				g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0));
			else
				g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1));						
		}
	}
	
	public void setContinuer(boolean continuer)
	{
		this.continuer = continuer;
	}


	

}
