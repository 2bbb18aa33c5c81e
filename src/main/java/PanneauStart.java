/*
 * Start screen with one Start button over a fixed image; the constructor also plays a laugh sound.
 * start(mode) records the mode and, unless exit is set, starts a fade animator thread that draws
 * over the image. Before that, painting removes the button and fills the area black. In modes "IN"
 * and "OUT", Escape sets exit and stops the animator; in other modes, Enter marks the button
 * clicked for getStart.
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

public class PanneauStart extends JPanel
{
    private Image fond;
    private AnimateurFondu animateur;
    private Bouton boutonStart;
    private String mode;
    private boolean exit;
    /**
     * Holds the most recent laugh; each rire call replaces it.
     */
    private Son rire;

    public PanneauStart()
    {
        try
        {
            fond = ImageIO.read(new File("Images/Presentation.jpg"));
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        setLayout(null);
        boutonStart = new Bouton("Start","Images/Start.jpg","Images/StartDark.jpg",272,239);
        add(boutonStart);
        // The sound starts while the panel is still being built, before any start call.
        rire();
        addKeyListener(new ClavierListener());
    }

    //Methode de dessin
    @Override
    public void paintComponent(Graphics g)
    {
        Graphics2D g2d = (Graphics2D)g;
        //Affichage du fond
        g.drawImage(fond,0,0,this);
        //Affichage des boutons et de l'animateur
        try
        {
            // Re-added on each paint so the button returns after being removed while the animator
            // was null.
            add(boutonStart);
            animateur.blit(g2d);
        }
        catch(NullPointerException e)
        {
            remove(boutonStart);
            g.setColor(Color.black);
            g.fillRect(0,0,843,593);
            System.out.println("Jeu du lutin : \n\tStart : Pointeur Graphics2D nul...");
        }
    }

    public AnimateurFondu getAnimateur()
    {
        return animateur;
    }

    /**
     * True after a click on the button, or after Enter in a mode other than "IN" and "OUT".
     */
    public boolean getStart()
    {
        return boutonStart.getClic();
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
        // Set before the exit check, so the listener uses it even when no animator starts.
        this.mode = mode;
        if(!exit)
        {
            animateur = new AnimateurFondu(this,mode);
            animateur.start();
        }
    }

    public void rire()
    {
        // A new sound is created, opened and played on each call.
        rire = new Son("Sons/Evil_Laugh.wav",false);
        if(rire != null)
        {
            rire.open();
            rire.play();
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
            // Keys count only once start() has given a mode.
            if(mode == null)
                return;
            // Only Escape acts during these modes, so Enter cannot trigger Start while they are
            // active.
            if(mode.equals("IN") || mode.equals("OUT"))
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
            else
            {
                switch(e.getKeyCode())
                {
                    case KeyEvent.VK_ENTER :
                        boutonStart.setClic(true);
                        break;
                    default :
                        break;
                }
            }
        }

        @Override
        public void keyReleased(KeyEvent e)
        {
            //...inutilise...
        }
    }
}
