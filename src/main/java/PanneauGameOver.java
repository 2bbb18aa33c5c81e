/*
 * Game-over screen with Yes and No buttons over a fixed image, plus a Score built with this panel
 * and "GAME_OVER". start(mode) stores the mode and, unless exit is set, starts a fade animator
 * thread that paints over the image. The buttons are re-added on each paint and removed while the
 * animator is still null, so they show only after start. In modes "IN" and "OUT", Escape sets exit
 * and stops the animator; in any other mode, Enter marks Yes as clicked, which getStart reports.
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

public class PanneauGameOver extends JPanel
{
    private Image fond;
    private AnimateurFondu animateur;
    private Bouton boutonYes;
    private Bouton boutonNo;
    private Score scores;
    /**
     * Null until start; key presses are ignored while it is.
     */
    private String mode;
    private boolean exit;

    public PanneauGameOver()
    {
        try
        {
            fond = ImageIO.read(new File("Images/GameOver.jpg"));
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        setLayout(null);
        boutonYes = new Bouton("Yes","Images/Yes.jpg","Images/YesDark.jpg",117,244);
        boutonNo = new Bouton("No","Images/No.jpg","Images/NoDark.jpg",427,244);
        add(boutonYes);
        add(boutonNo);
        scores = new Score(this,"GAME_OVER");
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
            // Re-added on every paint so that buttons removed in the catch come back once the
            // animator exists.
            add(boutonYes);
            add(boutonNo);
            animateur.blit(g2d);
        }
        catch(NullPointerException e)
        {
            // Reached when animateur is null; the buttons are taken off so only the black fill
            // shows.
            remove(boutonYes);
            remove(boutonNo);
            g.setColor(Color.black);
            g.fillRect(0,0,843,593);
            System.out.println("Jeu du lutin : \n\tGame Over : Pointeur Graphics2D nul...");
        }
    }

    public AnimateurFondu getAnimateur()
    {
        return animateur;
    }

    /**
     * True once the Yes button reports a click, including one set by Enter.
     */
    public boolean getStart()
    {
        return boutonYes.getClic();
    }

    /**
     * Reports the No button's click state; no key in this listener sets it.
     */
    public boolean getQuit()
    {
        return boutonNo.getClic();
    }

    public Score getScores()
    {
        return scores;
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
        // Stored even when exit is set, so keys still follow the new mode.
        this.mode = mode;
        if(!exit)
        {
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
            // Keys count only once start() has given a mode.
            if(mode == null)
                return;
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
                // Any mode besides "IN" and "OUT" takes Enter as a Yes click.
                switch(e.getKeyCode())
                {
                    case KeyEvent.VK_ENTER :
                        boutonYes.setClic(true);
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
