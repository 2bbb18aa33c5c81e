/*
 * Models the walking sprite. The constructor loads a pause frame and twelve walk frames for each
 * direction and passes each one through an ImageTransp filter. setDirection and setDecale record
 * the input, and each bouge call moves the sprite, wraps it across an 843-pixel span using a
 * second copy, and picks the next frame. blitLutin then draws both copies relative to the panel's
 * current height. acceleration raises a speed bonus that bouge uses, and crie and explose each
 * play a sound.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Lutin
{
    //Donnees membres
    private PanneauDeJeu panneau;
    /**
     * Index 0 holds the pause frame and indexes 1 to 12 hold the walk cycle; bouge picks among
     * them.
     */
    private Image[] gauche = new Image[13];
    private Image[] droite = new Image[13];
    private Image lutinActuel;
    private Image lutinActuelBis;
    /**
     * Holds "gauche" or "droite", as set by the panel; bouge chooses the frame set from it.
     */
    private String direction;
    /**
     * Step per bouge call: 0 stands still, 15 walks right, and any other value (the panel uses
     * -15) walks left.
     */
    private int decale;
    private int position;
    /**
     * X of the wrapped copy; 1686, twice the 843 wrap distance, parks it when it is not needed.
     */
    private int positionBis;
    private int compteur;
    private int numeroLutin;
    /**
     * Speed bonus from 0 to 15, added to the step in whichever direction the sprite walks.
     */
    private int accelere;

    public Lutin(PanneauDeJeu panneau)
    {
        this.panneau = panneau;
        direction = "gauche";
        position = 322;
        positionBis = 1686;
        decale = 0;
        compteur = 0;
        numeroLutin = 0;
        accelere = 0;

        // If any read fails, the exception is printed, the frames after it stay null, and both
        // current images stay null.
        try
        {
            //Chargement des 13 lutins pour la gauche
            gauche[0] = ImageIO.read(new File("Images/Lutinpauseg.png"));
            gauche[1] = ImageIO.read(new File("Images/Lutin01g.png"));
            gauche[2] = ImageIO.read(new File("Images/Lutin02g.png"));
            gauche[3] = ImageIO.read(new File("Images/Lutin03g.png"));
            gauche[4] = ImageIO.read(new File("Images/Lutin04g.png"));
            gauche[5] = ImageIO.read(new File("Images/Lutin05g.png"));
            gauche[6] = ImageIO.read(new File("Images/Lutin06g.png"));
            gauche[7] = ImageIO.read(new File("Images/Lutin07g.png"));
            gauche[8] = ImageIO.read(new File("Images/Lutin08g.png"));
            gauche[9] = ImageIO.read(new File("Images/Lutin09g.png"));
            gauche[10] = ImageIO.read(new File("Images/Lutin10g.png"));
            gauche[11] = ImageIO.read(new File("Images/Lutin11g.png"));
            gauche[12] = ImageIO.read(new File("Images/Lutin12g.png"));

            //Chargement des 13 lutins pour la droite
            droite[0] = ImageIO.read(new File("Images/Lutinpaused.png"));
            droite[1] = ImageIO.read(new File("Images/Lutin01d.png"));
            droite[2] = ImageIO.read(new File("Images/Lutin02d.png"));
            droite[3] = ImageIO.read(new File("Images/Lutin03d.png"));
            droite[4] = ImageIO.read(new File("Images/Lutin04d.png"));
            droite[5] = ImageIO.read(new File("Images/Lutin05d.png"));
            droite[6] = ImageIO.read(new File("Images/Lutin06d.png"));
            droite[7] = ImageIO.read(new File("Images/Lutin07d.png"));
            droite[8] = ImageIO.read(new File("Images/Lutin08d.png"));
            droite[9] = ImageIO.read(new File("Images/Lutin09d.png"));
            droite[10] = ImageIO.read(new File("Images/Lutin10d.png"));
            droite[11] = ImageIO.read(new File("Images/Lutin11d.png"));
            droite[12] = ImageIO.read(new File("Images/Lutin12d.png"));

            //Suppression des fonds de toutes les images
            for(int i=0;i<13;i++)
            {
                gauche[i] = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(gauche[i].getSource(), new ImageTransp()));
                droite[i] = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(droite[i].getSource(), new ImageTransp()));
            }

            // Starts on the left-facing pause frame, matching the initial direction.
            lutinActuel = gauche[0];
            lutinActuelBis = gauche[0];
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    //Fonction de dessin du lutin a l'ecran
    public void blitLutin(Graphics g)
    {
        //Dessin du lutin simple
        g.drawImage(lutinActuel,position,panneau.getHeight()-200,panneau);
        //Double si necessaire
        g.drawImage(lutinActuelBis,positionBis,panneau.getHeight()-200,panneau);
    }

    public int getPosition()
    {
        return position;
    }

    public int getPositionBis()
    {
        return positionBis;
    }

    public String getDirection()
    {
        return direction;
    }

    public void setDirection(String direction)
    {
        this.direction = direction;
    }

    public void setDecale(int decale)
    {
        this.decale = decale;
    }

    public void bouge()
    {
        //Deplacement du lutin
        if(decale == 0)
        {
            position = position;
        }
        else if(decale == 15)
        {
            // Moving right with accelere 5: 322 + 15 + 5 = 342.
            position = position + decale + accelere;
        }
        else
        {
            // Moving left with decale -15, the bonus is subtracted so speed grows the same way;
            // with accelere 5: 322 - 15 - 5 = 302.
            position = position + decale - accelere;
        }
        //Deplacement du lutin bis
        // The copy is parked off screen again unless the sprite is near an edge.
        positionBis = 1686;
        // Near the left edge the copy sits one width to the right, e.g. 150 gives 993; near the
        // right edge it sits one width to the left, e.g. 700 gives -143.
        if(position < 200)
            positionBis = position + 843;
        if(position > 643)
            positionBis = position - 843;
        // Once the copy itself lies in the visible span, the sprite jumps to it. Position -210
        // gives a copy at 633, so position becomes 633; position 850 gives 7, so position becomes
        // 7.
        if(positionBis < 643 && positionBis > 0)
        {
            position = positionBis;
            positionBis = 1686;
        }

        //Choix du type de lutin a afficher (selon le compteur de boucles)
        //et direction
        if(decale == 0)
        {
            compteur = 0;
            numeroLutin = 0;
        }
        else
        {
            // Cycles through walk frames 1 to 12 while moving; stopping resets to pause frame 0,
            // so the next walk restarts at frame 1.
            numeroLutin = (compteur%12)+1;
            compteur++;
        }
        // Both drawings always use the same frame.
        if(direction == "gauche")
        {
            lutinActuel = gauche[numeroLutin];
            lutinActuelBis = gauche[numeroLutin];
        }
        else
        {
            lutinActuel = droite[numeroLutin];
            lutinActuelBis = droite[numeroLutin];
        }
    }

    /**
     * Each call adds one up to 15, so the step reaches at most 30 pixels per bouge.
     */
    public void acceleration()
    {
        //Le lutin accelere
        if(accelere < 15)
            accelere++;
    }

    public void crie()
    {
        // A new sound object is created, opened and then played on every call; explose does the
        // same with another file.
        Son cri = new Son("Sons/homer_02.wav",false);
        cri.open();
        cri.play();
    }

    public void explose()
    {
        Son boum = new Son("Sons/bazooka.wav",false);
        boum.open();
        boum.play();
    }
}
