/*
 * Game screen. The constructor builds the decor, the sprite and a score, registers a keyboard
 * listener, and starts the game animator thread with all of them. Arrow keys set the sprite's
 * direction and step, and Escape passes 0 to the animator's setContinuer. Painting draws the
 * background, the decor objects, the sprite and then the score, in that order.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;

public class PanneauDeJeu extends JPanel
{
    //Donnees membres
    private Decor decor;
    private Lutin lutin;
    private AnimateurJeu animateur;
    private Score score;
    /**
     * Held state of each arrow, read on release to decide whether the other arrow should keep the
     * sprite walking.
     */
    private boolean appuieGauche;
    private boolean appuieDroite;

    public PanneauDeJeu()
    {
        //Initialisation des donnees membres
        setLayout(null);
        appuieGauche = false;
        appuieDroite = false;
        decor = new Decor(this);
        lutin = new Lutin(this);
        score = new Score(this,"JEU");
        addKeyListener(new ClavierListener());
        //Thread du "jeu"
        animateur = new AnimateurJeu(lutin,decor,score,this);
        // The animator is started at once, only after lutin, decor and score all exist, since it
        // is given all three plus this panel.
        animateur.start();
    }

    //Methode de dessin de la scene
    @Override
    public void paintComponent(Graphics g)
    {
        g.setColor(Color.black);
        blit(g);
    }

    public void blit(Graphics g)
    {
        //Affichage
        decor.blitFond(g);
        // Each call paints over the earlier ones, so the background comes first and the sprite
        // after the objects.
        decor.blitObjets(g);
        lutin.blitLutin(g);
        score.blitScore();
    }

    public Thread getAnimateur()
    {
        return animateur;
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
                case KeyEvent.VK_RIGHT :
                    lutin.setDirection("droite");
                    // 15 is the value Lutin.bouge treats as a rightward step, with its speed bonus
                    // added.
                    lutin.setDecale(15);
                    appuieDroite = true;
                    break;
                case KeyEvent.VK_LEFT :
                    lutin.setDirection("gauche");
                    // bouge treats any nonzero step other than 15 as leftward; -15 is the value
                    // used here.
                    lutin.setDecale(-15);
                    appuieGauche = true;
                    break;
                case KeyEvent.VK_ESCAPE :
                    // Escape leaves the sprite unchanged and only hands 0 to the animator.
                    animateur.setContinuer(0);
                    break;
                default :
                    break;
            }
        }

        @Override
        public void keyReleased(KeyEvent e)
        {
            switch(e.getKeyCode())
            {
                case KeyEvent.VK_RIGHT :
                    // Releasing one arrow stops the sprite only if the other arrow is not held; if it
                    // is, the sprite walks that way, so rolling from one key to the other does not
                    // cause a stop.
                    if(!appuieGauche)
                    {
                        lutin.setDirection("droite");
                        lutin.setDecale(0);
                    }
                    else
                    {
                        lutin.setDirection("gauche");
                        lutin.setDecale(-15);
                    }
                    // Cleared after the branch above, so that branch still sees both flags as they
                    // were before this release.
                    appuieDroite = false;
                    break;
                case KeyEvent.VK_LEFT :
                    if(!appuieDroite)
                    {
                        lutin.setDirection("gauche");
                        lutin.setDecale(0);
                    }
                    else
                    {
                        lutin.setDirection("droite");
                        lutin.setDecale(15);
                    }
                    appuieGauche = false;
                    break;

                default :
                    break;
            }
        }
    }
}
