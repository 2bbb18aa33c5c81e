/*
 * Holds the background and up to 17 falling objects kept in parallel arrays of image, point value,
 * X and Y; only the first nbObjets entries are live. nouvelObjet appends a random kind in a random
 * column, bouge moves them all down, and retraitObjet removes one while keeping spawn order. The
 * getters hand out the arrays themselves, which the game thread reads by index. Background music
 * is started and stopped through Son.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Decor {
	private PanneauDeJeu panneau;
	
	private Image imageFond;
	
	private Image[] objets = new Image[7];
	
	private Image[] tabChute;
	
	/**
	 * Point value for each of the seven kinds, at the same index as objets.
	 */
	private int[] reconnaissanceObjet = new int[7];
	
	private int[] reconnaissanceTabChute;
	
	private int[] positionX, positionY;	

	private int nbObjets;			
				
	private int accelere;											
																
	
	private Son musique;		

	
	public Decor(PanneauDeJeu panneau)
	{
		this.tabChute = new Image[17];
		this.reconnaissanceTabChute = new int [17];
		this.positionX = new int[17];
		this.positionY = new int[17];
		
		for(int i=0;i<17;i++)
		{
			positionX[i] = 0;
			positionY[i] = 0;
		}
		this.nbObjets = 0;
		this.accelere = 0;
		
		this.panneau = panneau;
		
		try 
		{

			imageFond = ImageIO.read(new File("Images/decor.jpg"));

			objets[0] = ImageIO.read(new File("Images/Cadeau.png"));
			reconnaissanceObjet[0]= 50;

			objets[1] = ImageIO.read(new File("Images/Chaussette.png"));
			reconnaissanceObjet[1]= 1000;

			objets[2] = ImageIO.read(new File("Images/Sucredorge.png"));
			reconnaissanceObjet[2]= 10;

			objets[3] = ImageIO.read(new File("Images/Ballon.png"));
			reconnaissanceObjet[3]= 100;
			
			objets[4] = ImageIO.read(new File("Images/Poignard.png"));
			reconnaissanceObjet[4]= -100;

			objets[5] = ImageIO.read(new File("Images/Dynamite.png"));
			reconnaissanceObjet[5]= -1000;

			objets[6] = ImageIO.read(new File("Images/Bombe.png"));
			reconnaissanceObjet[6]= 0;

			// Each loaded image is rebuilt through an ImageTransp filter before use.
			for(int i=0; i < 7 ; i++)
				objets[i]=Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(objets[i].getSource(), new ImageTransp()));

			} catch (IOException e) {e.printStackTrace();}
	}
	
	
	public void blitFond(Graphics g)
	{
		g.drawImage(imageFond,0,0,panneau);
	}																					
	
	
	public void blitObjets(Graphics g)
	{
		for(int i = 0 ; i<nbObjets ; i++)
		{
			g.drawImage(tabChute[i],positionX[i],positionY[i], panneau);
			
			
		}
	}
	
	
	public void bouge()
	{
		for(int i=0 ; i<nbObjets ; i++)
		{
			// Each tick moves every live object down 8 px plus the acceleration, so anywhere from
			// 8 to 58 px.
			positionY[i]=positionY[i]+8 + accelere;
		}
	}
	
	
	public void acceleration()
	{
		if(accelere<50)
			accelere++;
	}
	
	
	public void nouvelObjet()
	{

		// At 17 live objects, the spawn is skipped.
		if(nbObjets < 17)
		{
			// Column 0 to 16; times 50, plus 2, gives X from 2 to 802.
			int numeroColonne = (int)(17 * Math.random())%17;
					
			// Draw from 1 to 100; each range selects one kind of object
			int numeroObjet = ((int)(100 * Math.random()))%100 + 1;
					
			// Chances follow the range sizes: value 50 at 10%, 1000 at 5%, 10 at 15%, 100 at 10%,
			// -100 at 25%, -1000 at 20% and 0 at 15%.
			if(numeroObjet >= 1 && numeroObjet <= 10)
			{
				tabChute[nbObjets] = objets[0];
				reconnaissanceTabChute[nbObjets] = reconnaissanceObjet[0];
			}
			
			if(numeroObjet >= 11 && numeroObjet <= 15)
			{
				tabChute[nbObjets] = objets[1];
				reconnaissanceTabChute[nbObjets] = reconnaissanceObjet[1];
			}
			
			if(numeroObjet >= 16 && numeroObjet <= 30)
			{
				tabChute[nbObjets] = objets[2];
				reconnaissanceTabChute[nbObjets] = reconnaissanceObjet[2];
			}
			
			if(numeroObjet >= 31 && numeroObjet <= 40)
			{
				tabChute[nbObjets] = objets[3];
				reconnaissanceTabChute[nbObjets] = reconnaissanceObjet[3];
			}
			
			if(numeroObjet >= 41 && numeroObjet <= 65)
			{
				tabChute[nbObjets] = objets[4];
				reconnaissanceTabChute[nbObjets] = reconnaissanceObjet[4];
			}
					
			if(numeroObjet >= 66 && numeroObjet <= 85)
			{
				tabChute[nbObjets] = objets[5];
				reconnaissanceTabChute[nbObjets] = reconnaissanceObjet[5];
			}
			
			if(numeroObjet >= 86 && numeroObjet <= 100)
			{
				tabChute[nbObjets] = objets[6];
				reconnaissanceTabChute[nbObjets] = reconnaissanceObjet[6];
			}
					
			positionX[nbObjets] = (numeroColonne*50)+2;
			// Starts at Y -60, above the top edge.
			positionY[nbObjets] = -60;
					
			nbObjets++;
		}
	}

	
	public void retraitObjet(int k)	
	{
		// k must be a live index. Later entries shift down one place, and the stale copy left past
		// the new count is not read, since every loop stops at nbObjets.
		nbObjets--;
		for(int i=k;i<nbObjets;i++)
		{
			tabChute[i] = tabChute[i+1];
			reconnaissanceTabChute[i] = reconnaissanceTabChute[i+1];
			positionX[i] = positionX[i+1];
			positionY[i] = positionY[i+1];
		}
	}
	
	
	public void jouer()
	{
		musique = new Son ("Sons/TetrisAphexTwin.wav", true);
		
		if(musique != null)
		{
			musique.open();
			musique.play();
		}	
	}
	

	public void stop()
	{
		if(musique!=null)
			musique.stop();
	}
	
	
	public Image[] getTabChute()
	{
		return this.tabChute;
	}
	
	public int[] getReconnaissanceTabChute()
	{
		return this.reconnaissanceTabChute;
	}
	
	
	public int[] getPositionX()
	{
		return this.positionX;
	}
	
	public int[] getPositionY()
	{
		return this.positionY;
	}
	
	public int getNbObjets()
	{
		return this.nbObjets;
	}
	
	
	public Son getMusique()
	{
		return this.musique;
	}
}
