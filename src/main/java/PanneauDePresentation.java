/*
 * Intro screen that shows a fixed image. Once start(mode) has created and started a fade animator
 * thread, that animator draws over the image. Until then, paintComponent's call on the null
 * animator throws, and the catch paints the 843 by 593 area black instead. Escape sets exit, which
 * stops a running animator and keeps start from making another.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class PanneauDePresentation extends JPanel
{
    private Image presentation;
    private AnimateurFondu animateur;
    /**
     * Set by Escape or setExit; once true, start does nothing.
     */
    private boolean exit;

    public PanneauDePresentation()
    {
        try
        {
            presentation = ImageIO.read(new File("Images/Suiseipresente.jpg"));
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        exit = false;
        addKeyListener(new ClavierListener());
    }

    //Methode de dessin
    @Override
    public void paintComponent(Graphics g)
    {
        Graphics2D g2d = (Graphics2D)g;
        //Affichage du fond
        g.drawImage(presentation,0,0,this);
        //Affichage de l'animateur
        try
        {
            // Throws NullPointerException while animateur is still null, which is the case on
            // every paint before start.
            animateur.blit(g2d);
        }
        catch(NullPointerException e)
        {
            g.setColor(Color.black);
            g.fillRect(0,0,843,593);
            System.out.println("Jeu du lutin : \n\tPrésentation : Pointeur Graphics2D nul...");
        }
    }

    /**
     * Returns null before start has been called.
     */
    public Thread getAnimateur()
    {
        return animateur;
    }

    public boolean getExit()
    {
        return exit;
    }

    public void setExit(boolean exit)
    {
        this.exit = exit;
    }

    public void start(String mode)
    {
        if(!exit)
        {
            // Each call creates a new animator and drops the reference to any earlier one.
            animateur = new AnimateurFondu(this,mode);
            animateur.start();
        }
    }

    //Classe d'evenements pour les touches du clavier
    class ClavierListener implements KeyListener
    {
        @Override
        public void keyTyped(KeyEvent e)
        {
            //...inutilise...
        }

        @Override
        public void keyPressed(KeyEvent e)
        {
            switch(e.getKeyCode())
            {
                case KeyEvent.VK_ESCAPE :
                    exit = true;
                    if(animateur != null)
                        animateur.setContinuer(false);
                    break;
                default :
                    break;
            }
        }

        @Override
        public void keyReleased(KeyEvent e)
        {
            //...inutilise...
        }
    }
}
