/*
 * An image button at fixed coordinates. It paints one of two images loaded from files instead of
 * the standard button look, and sets a click flag that other code polls with getClic and clears
 * with setClic.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;

public class Bouton extends JButton implements MouseListener {
	private String nom;
	private String imgBaseNom;
	private String imgAppuieNom;
	private Image imageBase;
	private Image imageAppuie;
	int positionX;
	int positionY;
	private boolean clic;
	private boolean appuie;

	
	public Bouton(String nom, String imgBaseNom, String imgAppuieNom, int positionX, int positionY)
	{
		super(nom);
		
		this.nom = nom;
		this.imgBaseNom = imgBaseNom;
		this.imgAppuieNom = imgAppuieNom;
		this.positionX = positionX;
		this.positionY = positionY;
		this.clic = false;
		this.appuie = false;
		
	    try 
	    {
			imageBase = ImageIO.read(new File(this.imgBaseNom));
			imageAppuie = ImageIO.read(new File(this.imgAppuieNom));

			} catch (IOException e) {e.printStackTrace();}
	    this.addMouseListener(this);  
	    // Bounds come from the base image, so the button is exactly that image's size.
	    this.setBounds(this.positionX, this.positionY, imageBase.getWidth(null), imageBase.getHeight(null)); 
	}
	
	
	public void paintComponent(Graphics g)
	{		
		g.setColor(Color.black);		
	
		// The pressed image is shown, with bounds resized to it, only between mousePressed and
		// mouseReleased.
		if(this.appuie == false)		g.drawImage(imageBase, 0, 0, imageBase.getWidth(null), imageBase.getHeight(null), this);
		else
		{
			this.setBounds(this.positionX, this.positionY, imageAppuie.getWidth(null), imageAppuie.getHeight(null)); 
			g.drawImage(imageAppuie, 0, 0, imageAppuie.getWidth(null), imageAppuie.getHeight(null), this);			
		}
		
	}
	
	
	public boolean getClic()
	{
		return this.clic;
	}
	
	
	public void setClic(boolean clic)
	{
		this.clic = clic;
	}

	
	public void mouseClicked(MouseEvent e) {
		// Only the left button counts; clicks with other buttons leave the flag unchanged.
		switch (e.getButton()){
		// The flag stays set until setClic(false).
		case MouseEvent.BUTTON1: 

			this.clic = true;

	
		}
	}
	
	
		public void mouseEntered(MouseEvent e) { }
		public void mouseExited(MouseEvent e) { }
		
		public void mousePressed(MouseEvent e) {
			
			this.appuie = true;
		}
	
		public void mouseReleased(MouseEvent e) {
			
			this.appuie = false;
		}


}
