import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * A WAV file played once, or looped until stop() when boucle is set.
 */
public class Son {
	private String fichier;
	private boolean boucle;
	/**
	 * Stays null when open() fails or was never called, which is why play() and stop() check it
	 * first.
	 */
	private Clip clip;
	
	
	public Son(String fichier, boolean boucle)
	{
		this.fichier = fichier;
		this.boucle = boucle;
	}
	
	
	public void open()
	{
		try
		{
			AudioInputStream flux = AudioSystem.getAudioInputStream(new File(fichier));
			clip = AudioSystem.getClip();
			clip.open(flux);
			flux.close();
		}
		catch (UnsupportedAudioFileException e) {e.printStackTrace();}
		catch (LineUnavailableException e) {e.printStackTrace();}
		catch (IOException e) {e.printStackTrace();}
	}
	
	
	public void play()
	{
		// A clip that could not be opened plays nothing.
		if(clip == null || !clip.isOpen())
			return;
		
		if(boucle)
			clip.loop(Clip.LOOP_CONTINUOUSLY);
		else
			clip.start();
	}
	
	
	public void stop()
	{
		if(clip == null)
			return;
		
		clip.stop();
		// Closing here means a later play() does nothing until open() is called again.
		clip.close();
	}
}
