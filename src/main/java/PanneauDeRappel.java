/*
 * Reminder screen that draws a fixed image and, after start(mode), lets a fade animator thread
 * draw over it. Before start the animator is null, so painting falls into the catch and fills the
 * 843 by 593 area black. Escape sets exit and stops any running animator; once exit is set, start
 * creates no new one.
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

public class PanneauDeRappel extends JPanel
{
    private Image rappels;
    private AnimateurFondu animateur;
    /**
     * Not assigned in the constructor, so it begins as the Java default false.
     */
    private boolean exit;

    public PanneauDeRappel()
    {
        try
        {
            rappels = ImageIO.read(new File("Images/Rappels.jpg"));
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        addKeyListener(new ClavierListener());
    }

    //Methode de dessin
    @Override
    public void paintComponent(Graphics g)
    {
        Graphics2D g2d = (Graphics2D)g;
        //Affichage du fond
        g.drawImage(rappels,0,0,this);
        //Affichage de l'animateur
        try
        {
            // Null until start runs; the resulting exception is what selects the black fallback.
            animateur.blit(g2d);
        }
        catch(NullPointerException e)
        {
            g.setColor(Color.black);
            g.fillRect(0,0,843,593);
            System.out.println("Jeu du lutin : \n\tRappels : Pointeur Graphics2D nul...");
        }
    }

    /**
     * Null before the first start call.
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
            // Replaces any earlier animator with a new, started one.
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
