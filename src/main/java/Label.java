/*
 * A white-text JLabel with a given font and absolute bounds. Its setters change font, position or
 * size and reapply the bounds from the stored fields, so the stored values and the bounds stay in
 * step.
 */
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Label extends JLabel
{
	private Font police;
	private int positionX, positionY, largeur, hauteur;
	private JPanel panneau;
	private String nom;
	
	public Label(Font police, int positionX, int positionY, int largeur, int hauteur, JPanel panneau)
	{
		this.police = police;
		this.positionX = positionX;
		this.positionY = positionY;
		this.largeur = largeur;
		this.hauteur = hauteur;
		this.panneau = panneau;
		
		setFont(this.police);
		setForeground(Color.white); 
		setBounds(this.positionX, this.positionY, this.largeur, this.hauteur);
	}
	
	public void setPolice(Font police)
	{
		this.police = police;
		setFont(this.police);
	}
	
	public void setPosition(int positionX, int positionY)
	{
		this.positionX = positionX;
		this.positionY = positionY;
		
		// Keeps the stored size, so only the position moves.
		setBounds(this.positionX, this.positionY, largeur, hauteur);

	}
	
	public void setDimensions(int largeur, int hauteur)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
		
		setBounds(this.positionX, this.positionY, this.largeur, this.hauteur);
	}
}
