/*
 * Drives one game on its own thread. Each 30 ms tick it updates the chrono, raises the speed every
 * 10 seconds, spawns falling objects at random intervals, tests catches against the sprite, moves
 * decor and sprite, and repaints. The loop ends when continuer leaves 1 or the score goes
 * negative, then calls decor.stop() and score.writePartie().
 */
import java.util.Date;

public class AnimateurJeu extends Thread {
	private Lutin lutin;
	private Decor decor;
	private PanneauDeJeu panneau;
	private Score score;
	
	private Date date;							
	
	private int top;							
	private int tempsJeu;
	private int tempsObjetPrecedent;
	private int tempsInterObjets;
	private int tempsAccelere;
	private int accelere;
	int continuer;
	
	
	public AnimateurJeu(Lutin lutin, Decor decor, Score score, PanneauDeJeu panneau)
	{
		this.lutin = lutin;
		this.decor = decor;
		this.panneau = panneau;
		this.score = score;
		
		date = new Date();
		continuer = 1;
	}
	
	
	public void run()
	{	
		// Times are longs truncated to int. The difference of two truncated values is still right
		// in int arithmetic while they are under about 24 days apart.
		top = (int) date.getTime(); 
		tempsJeu = (int) date.getTime() - top;
		tempsObjetPrecedent = (int) date.getTime() - top;
		// 1 to 5, times 30, so the first object comes after 30 to 150 ms.
		tempsInterObjets = ((int)(((5.0 * Math.random())%5.0)+1)) * 30;
		tempsAccelere = ((int) date.getTime() - top);				
		accelere = 0;		
		
		decor.jouer();
		
		while(continuer == 1 && score.getScore()>=0)
		{	
			date = new Date();
			tempsJeu = ((int) date.getTime() - top);
			score.setChrono(tempsJeu);
			
			acceleration();
			cadenceObjets();
			gestionObjets();
			
			decor.bouge();
			lutin.bouge();
			
			panneau.repaint();
			
			try
			{
				sleep(30);
			}catch (InterruptedException e) {e.printStackTrace();}
		}
		
		decor.stop();
		score.writePartie();
	}
	
	
	public void setContinuer(int continuer)
	{
		this.continuer = continuer;
	}
	
	public void cadenceObjets()
	{
		if((tempsJeu - tempsObjetPrecedent) > tempsInterObjets)
		{		
			decor.nouvelObjet();

			// 1 to 10, times (30 - accelere). With accelere at its cap of 10, a draw of 10 gives
			// 200 ms.
			tempsInterObjets = ((int)(((10.0 * Math.random())%10.0)+1)) * (30 - (accelere));
			tempsObjetPrecedent = tempsJeu;
		}
	}
	

	public void acceleration()
	{
		if((tempsJeu - tempsAccelere)>10000)
		{
			if(accelere<10)
				accelere++;
			lutin.acceleration();
			decor.acceleration();
			tempsAccelere = tempsJeu;
		}
		
	}

	
	public void gestionObjets()
	{
		// Objects are appended in spawn order and all fall by the same step, so index 0 is the
		// lowest and is the only one checked against the bottom.
		if (decor.getPositionY()[0]>=593)
			decor.retraitObjet(0);
			
		for(int i = 0; i < decor.getNbObjets(); i++)
		{
			try
			{
				// Catch test: the object's Y lies 55 to 105 px below panel height minus 200, and
				// its whole width fits between 40 and 160 px past the sprite position. For a panel
				// 593 high, that band is Y 448 to 498.
				if(		(decor.getPositionY()[i]) >= (panneau.getHeight()-200 + 55)	&&
						(decor.getPositionY()[i]) <= (panneau.getHeight()-200 + 105)		&&
						(decor.getPositionX()[i]) >= (lutin.getPosition()+40)			&&
						(decor.getPositionX()[i]) <= (lutin.getPosition() + 160 - decor.getTabChute()[i].getWidth(null)))
				{
					// Every caught object's value goes to setScore, and the object is then
					// removed. Value 0 also calls explose and ends the loop through continuer,
					// -1000 only calls explose, and -100 calls crie.
					score.setScore(decor.getReconnaissanceTabChute()[i]);
					
					if(decor.getReconnaissanceTabChute()[i]==0)
						{
							lutin.explose();
							continuer=0;
						}
					
					if(decor.getReconnaissanceTabChute()[i]==-1000)
							lutin.explose();
										
					if(decor.getReconnaissanceTabChute()[i]==-100)
							lutin.crie();

					decor.retraitObjet(i);
					
				}
			}catch (NullPointerException e)	{System.out.println("Jeu du lutin : \n\tJeu : Pointeur nul...");}
			
			try
			{
				if(		(decor.getPositionY()[i]) >= (panneau.getHeight()-200 + 55)	&&
						(decor.getPositionY()[i]) <= (panneau.getHeight()-200 + 105)		&&
						(decor.getPositionX()[i]) >= (lutin.getPositionBis()+40)					&&
						(decor.getPositionX()[i]) <= (lutin.getPositionBis() + 160 - decor.getTabChute()[i].getWidth(null)))
				{
					score.setScore(decor.getReconnaissanceTabChute()[i]);
					
					if(decor.getReconnaissanceTabChute()[i]==0)
						{
							lutin.explose();
							continuer=0;
						}
					
					if(decor.getReconnaissanceTabChute()[i]==-1000)
							lutin.explose();
										
					if(decor.getReconnaissanceTabChute()[i]==-100)
							lutin.crie();

					decor.retraitObjet(i);
					
				}
			}catch (NullPointerException e)	{System.out.println("Jeu du lutin : \n\tJeu : Pointeur nul...");}
			
			
		}
	}

	
}
