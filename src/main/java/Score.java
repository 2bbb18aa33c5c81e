/*
 * Tracks a game's score and elapsed time, shows them as labels on a Swing panel, and keeps the
 * best score and best time with their holders' names in a small text file. The constructor loads
 * the records first. In "JEU" mode it then builds the live labels. In "GAME_OVER" mode it also
 * loads the last game's score and time from a second file before building the end-screen labels.
 * The same object listens for keys on the panel, so a player who beat a record can type a name,
 * which writeNewRecord saves with the merged best values.
 */
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Score implements KeyListener
{
	private JPanel panneau;
	private String mode;
		private int score;
		/**
		 * Elapsed time in milliseconds; every label divides it by 1000 to show seconds.
		 */
		private int chrono;
		
		private int meilleurScore;
		/**
		 * Best score as read from the file. writeNewRecord raises meilleurScore but not this copy,
		 * so it still tells whether the stored name came from the file with its newline or was
		 * typed.
		 */
		private int ancienMeilleurScore;
		private String nomMeilleurScore;
		
		/**
		 * Best time in milliseconds; a longer time than this counts as a new record, both in the
		 * labels and in keyPressed.
		 */
		private int meilleurChrono;
		private String nomMeilleurChrono;
		
		private Font police;
		private Label labelScore;
		private Label labelChrono;
		private Label labelMeilleurScore;
		private Label labelMeilleurChrono;
		private Label labelNomMeilleurScore;
		private Label labelNomMeilleurChrono;
	
	private FileInputStream readMeilleursScores;
	private FileOutputStream writeMeilleursScores;
	
	private FileInputStream readScoresPartie;
	private FileOutputStream writeScoresPartie;
	

	
	public Score(JPanel panneau, String mode)
	{
		this.panneau = panneau;
		this.mode = mode;
			score = 0;
			chrono = 0;
			
			meilleurScore = 0;
			ancienMeilleurScore = 0;
			// The default name carries a newline because a name read from the file keeps its line
			// break; writeNewRecord adds one only for a typed name.
			nomMeilleurScore = "INCONNU\n";
			
			meilleurChrono = 0;
			nomMeilleurChrono = "INCONNU";
		
		// Records are loaded before any label is built, since both label setups print or compare
		// against them.
		openRecord();
		
		if(this.mode.equals("JEU"))
		{
			labelInitJeu();
		}
		if(this.mode.equals("GAME_OVER"))
		{
			// In this mode the score and time come from the saved game, and they must be loaded
			// before labelInitGameOver compares them with the records.
			openPartie();
			labelInitGameOver();
		}
		
		this.panneau.addKeyListener(this);
		blitScore();
	}
	
	public int getScore()
	{
		return score;
	}
	
	public void setScore(int points)
	{
		// Adds to the running total rather than replacing it, so a score of 40 given 10 points
		// becomes 50. The best-score label shows the new value only while it exceeds the loaded
		// record, and the record itself is not changed here.
		score += points;
		labelScore.setText("Score : " + score + " points");
		if(score > meilleurScore)
		{
			labelMeilleurScore.setText("Meilleur score actuel : " + score + " points");
		}
	}
	
	public int getChrono()
	{
		return chrono;
	}
	
	public void setChrono(int chrono)
	{
		this.chrono = chrono;
		// Shows seconds, so 12345 ms displays as "12.345 s".
		labelChrono.setText("Temps : " + this.chrono/1000.0f + " s");
		if(chrono > meilleurChrono)
		{
			labelMeilleurChrono.setText("Meilleur temps actuel : " + this.chrono/1000.0f + " s");
		}
	}
	
	public void labelInitJeu()
	{		
			// Fallback font with an empty family name. It is kept if the TrueType file is missing
			// or unreadable, since the catch blocks only print the error.
			police = new Font("", Font.BOLD, 18);
			try
			{				
				police = Font.createFont(Font.TRUETYPE_FONT, new File("Polices/comics.ttf"));
				police = police.deriveFont(18.0f);
				police = police.deriveFont(Font.BOLD);
			}
			catch(FontFormatException e)
			{
				e.printStackTrace();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		
		labelScore = new Label(police, 222, 30, 400, 20, panneau);
		labelScore.setText("Score : " + score + " points");
		labelScore.setHorizontalAlignment(SwingConstants.CENTER);
		
		labelChrono = new Label(police, 222, 5, 400, 20, panneau);
		labelChrono.setText("Temps : " + this.chrono/1000.0f + " s");
		labelChrono.setHorizontalAlignment(SwingConstants.CENTER);
		
		labelMeilleurScore = new Label(police, 5, 30, 400, 20, panneau);
		labelMeilleurScore.setText("Meilleur score actuel : " + meilleurScore + " points");
		labelMeilleurScore.setHorizontalAlignment(SwingConstants.LEFT);
		
		labelMeilleurChrono = new Label(police, 5, 5, 400, 20, panneau);
		labelMeilleurChrono.setText("Meilleur temps actuel : " + this.meilleurChrono/1000.0f + " s");
		labelMeilleurChrono.setHorizontalAlignment(SwingConstants.LEFT);
		
		labelNomMeilleurScore = new Label(police, 438, 30, 400, 20, panneau);
		labelNomMeilleurScore.setText("Ancien meilleur score : " + nomMeilleurScore);
		labelNomMeilleurScore.setHorizontalAlignment(SwingConstants.RIGHT);
		
		labelNomMeilleurChrono = new Label(police, 438, 5, 400, 20, panneau);
		labelNomMeilleurChrono.setText("Ancien meilleur temps : " + nomMeilleurChrono);
		labelNomMeilleurChrono.setHorizontalAlignment(SwingConstants.RIGHT);
	}
	
	public void labelInitGameOver()
	{		
			// Same fallback rule as in labelInitJeu, at size 34.
			police = new Font("", Font.BOLD, 34);
			try
			{				
				police = Font.createFont(Font.TRUETYPE_FONT, new File("Polices/comics.ttf"));
				police = police.deriveFont(34.0f);
				police = police.deriveFont(Font.BOLD);
			}
			catch(FontFormatException e)
			{
				e.printStackTrace();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		
		labelMeilleurScore = new Label(police, 0, 500, 843, 36, panneau);
		if(score > meilleurScore) labelMeilleurScore.setText("Meilleur score : " + score + " points");
		else labelMeilleurScore.setText("Meilleur score : " + meilleurScore + " points");
		labelMeilleurScore.setHorizontalAlignment(SwingConstants.CENTER);
		
		labelMeilleurChrono = new Label(police, 0, 400, 843, 36, panneau);
		if(chrono > meilleurChrono) labelMeilleurChrono.setText("Meilleur temps : " + this.chrono/1000.0f + " s");
		else labelMeilleurChrono.setText("Meilleur temps : " + this.meilleurChrono/1000.0f + " s");
		labelMeilleurChrono.setHorizontalAlignment(SwingConstants.CENTER);
		
		labelNomMeilleurScore = new Label(police, 0, 546, 843, 36, panneau);
		// When the saved game beat the record, the name is emptied so typing starts fresh; the
		// label shows TON NOM until the first key.
		if(score > meilleurScore)
		{
			nomMeilleurScore = "";
			labelNomMeilleurScore.setText("TON NOM");
		}
		else labelNomMeilleurScore.setText(nomMeilleurScore);
		labelNomMeilleurScore.setHorizontalAlignment(SwingConstants.CENTER);
		
		labelNomMeilleurChrono = new Label(police, 0, 446, 843, 36, panneau);
		if(chrono > meilleurChrono)
		{
			nomMeilleurChrono = "";
			labelNomMeilleurChrono.setText("TON NOM");
		}
		else labelNomMeilleurChrono.setText(nomMeilleurChrono);
		labelNomMeilleurChrono.setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	public void blitScore()
	{
		// Only the live game screen shows the current score and time; the game-over screen shows
		// just the records and names.
		if(this.mode.equals("JEU"))
		{
			panneau.add(labelScore);
			panneau.add(labelChrono);
		}
		panneau.add(labelMeilleurScore);
		panneau.add(labelMeilleurChrono);
		panneau.add(labelNomMeilleurScore);
		panneau.add(labelNomMeilleurChrono);
	}

	public void openRecord()
	{
		try
		{
			// The record file holds four lines: the best score as an integer, its holder's name,
			// the best time in seconds, and the time holder's name, which may end at end of file
			// without a newline.
			readMeilleursScores = new FileInputStream(new File("Scores/MeilleursScores.txt"));
			
			//Lecture du score
			// A file that ends before the end of its third line is read as unreadable: the defaults
			// below apply.
			byte[] buffer = new byte[1];
			String tmp = "";
			do
			{
				if(readMeilleursScores.read(buffer) < 0) throw new EOFException();
				if(buffer[0] != '\n')
				{
					// Each byte becomes one char, so only single-byte characters read back as
					// written.
					tmp += (char)buffer[0];
				}
			}
			while(buffer[0] != '\n');
			
			meilleurScore = Integer.valueOf(tmp);
			ancienMeilleurScore = meilleurScore;
			
			//Lecture du pseudo (retour a la ligne conserve)
			tmp = "";
			do
			{
				if(readMeilleursScores.read(buffer) < 0) throw new EOFException();
				tmp += (char)buffer[0];
			}
			while(buffer[0] != '\n');
			
			nomMeilleurScore = tmp;
			
			//Lecture du chrono
			tmp = "";
			do
			{
				if(readMeilleursScores.read(buffer) < 0) throw new EOFException();
				if(buffer[0] != '\n')
				{
					tmp += (char)buffer[0];
				}
			}
			while(buffer[0] != '\n');
			
			// The time is stored in seconds; multiplying by 1000 and truncating gives
			// milliseconds.
			meilleurChrono = (int)(1000.0f * Float.valueOf(tmp));
			
			//Lecture du pseudo, jusqu'a la fin du fichier
			tmp = "";
			int n = 0;
			do
			{
				n = readMeilleursScores.read(buffer);
				
				// The read count is checked as well, because at end of file the buffer keeps its
				// previous byte.
				if(buffer[0] != '\n' && n >= 0)
				{
					tmp += (char)buffer[0];
				}
			}
			while(buffer[0] != '\n' && n >= 0);
			
			nomMeilleurChrono = tmp;
			
			readMeilleursScores.close();
		}
		catch(FileNotFoundException e)
		{
			// A missing file gives the same defaults as the constructor, so a first run shows
			// INCONNU and zeros.
			meilleurScore = 0;
			ancienMeilleurScore = 0;
			nomMeilleurScore = "INCONNU\n";
			
			meilleurChrono = 0;
			nomMeilleurChrono = "INCONNU";
		}
		catch(IOException e)
		{
			meilleurScore = 0;
			ancienMeilleurScore = 0;
			nomMeilleurScore = "INCONNU\n";
			
			meilleurChrono = 0;
			nomMeilleurChrono = "INCONNU";
		}
		
	}
	
	public void writeNewRecord()
	{
		// A name left blank is replaced so no name line is written empty.
		if(nomMeilleurScore.length() <= 0) nomMeilleurScore = "INCONNU";
		if(nomMeilleurChrono.length() <= 0) nomMeilleurChrono = "INCONNU";
		
		try
		{
			// Opening the stream empties the file, so all four lines below are written from
			// scratch each time.
			writeMeilleursScores = new FileOutputStream(new File("Scores/MeilleursScores.txt"));
			
			//Ecriture du score
			if(score > meilleurScore) meilleurScore = score;
			// With the line above, the current game is merged in first, so the file keeps the
			// higher value: a stored 120 and a current 150 writes 150.
			if(chrono > meilleurChrono) meilleurChrono = chrono;
			
			// The number is written one byte per character of its decimal text, so 150 becomes the
			// bytes for '1', '5' and '0'.
			byte[] buffer = new byte[String.valueOf(meilleurScore).length()];
			for(int i = 0; i<buffer.length; i++)
			{
				buffer[i] = (byte) String.valueOf(meilleurScore).charAt(i);
			}
			writeMeilleursScores.write(buffer);
			writeMeilleursScores.write('\n');
			
			//Ecriture du pseudo
			buffer = new byte[nomMeilleurScore.length()];
			for(int i = 0; i<buffer.length; i++)
			{
				buffer[i] = (byte) nomMeilleurScore.charAt(i);
			}
			writeMeilleursScores.write(buffer);
			// Un pseudo relu du fichier contient deja son retour a la ligne
			if(score > ancienMeilleurScore) writeMeilleursScores.write('\n');
			
			//Ecriture du chrono
			// The time is kept in milliseconds and written in seconds, so 12345 ms is stored as
			// "12.345". openRecord multiplies it back by 1000.
			buffer = new byte[String.valueOf(meilleurChrono/1000.0f).length()];
			for(int i = 0; i<buffer.length; i++)
			{
				buffer[i] = (byte) String.valueOf(meilleurChrono/1000.0f).charAt(i);
			}
			writeMeilleursScores.write(buffer);
			writeMeilleursScores.write('\n');
			
			//Ecriture du pseudo
			buffer = new byte[nomMeilleurChrono.length()];
			for(int i = 0; i<buffer.length; i++)
			{
				buffer[i] = (byte) nomMeilleurChrono.charAt(i);
			}
			// The last name is written without a newline; openRecord reads it up to end of file.
			writeMeilleursScores.write(buffer);
			
			writeMeilleursScores.close();
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public void openPartie()
	{
		try
		{
			// The saved-game file has two lines: the score as an integer and the time in seconds,
			// the latter with no trailing newline.
			readScoresPartie = new FileInputStream(new File("Scores/SauvegardePartie.txt"));
			// A file that ends before its first newline is read as unreadable: score and time are 0.
			byte[] buffer = new byte[1];
			String tmp = "";

			do
			{
				if(readScoresPartie.read(buffer) < 0) throw new EOFException();
				if(buffer[0] != '\n') tmp += (char)buffer[0];
			}
			while(buffer[0] != '\n');
			score = Integer.valueOf(tmp);
			
			tmp = "";
			
			int n = 0;
			do
			{
				n = readScoresPartie.read(buffer);
				
				if(buffer[0] != '\n' && n >= 0)
				{
					tmp += (char)buffer[0];
				}
			}
			while(buffer[0] != '\n' && n >= 0);
			// Same seconds-to-milliseconds conversion as in openRecord.
			chrono = (int)(1000.0f * Float.valueOf(tmp));
			
			readScoresPartie.close();
		}
		catch(FileNotFoundException e)
		{
			System.out.println("Fichier non trouvé...");
			score = 0;
			chrono = 0;
		}
		catch(IOException e)
		{
			System.out.println("Problème de lecture...");
			score = 0;
			chrono = 0;
		}
	}
	
	public void writePartie()
	{
		try
		{
			// Overwrites the saved game with the current score and time, in the layout openPartie
			// reads back.
			writeScoresPartie = new FileOutputStream(new File("Scores/SauvegardePartie.txt"));
			
			//Ecriture du score
			byte[] buffer = new byte[String.valueOf(score).length()];
			for(int i = 0; i<buffer.length; i++)
			{
				buffer[i] = (byte) String.valueOf(score).charAt(i);
			}
			writeScoresPartie.write(buffer);
			writeScoresPartie.write('\n');
			
			//Ecriture du chrono
			buffer = new byte[String.valueOf(chrono/1000.0f).length()];
			for(int i = 0; i<buffer.length; i++)
			{
				buffer[i] = (byte) String.valueOf(chrono/1000.0f).charAt(i);
			}
			writeScoresPartie.write(buffer);
				
			writeScoresPartie.close();
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		// Names are editable only while a record is beaten; when both are beaten, each key edits
		// both names at once.
		if(score > meilleurScore)
		{
			// Only the letter keys A to Z add to the name. It is capped at 10 characters and forced to
			// upper case.
			if(e.getKeyCode() >= KeyEvent.VK_A && e.getKeyCode() <= KeyEvent.VK_Z && nomMeilleurScore.length() < 10)
			{
				nomMeilleurScore += e.getKeyChar();
				nomMeilleurScore = nomMeilleurScore.toUpperCase();
				labelNomMeilleurScore.setText(nomMeilleurScore);
			}
			// Backspace removes the last character only when the name is not empty.
			if(e.getKeyCode() == KeyEvent.VK_BACK_SPACE && nomMeilleurScore.length() > 0)
			{
				nomMeilleurScore = (String) nomMeilleurScore.subSequence(0, nomMeilleurScore.length() - 1);
				labelNomMeilleurScore.setText(nomMeilleurScore);
			}
		}
		if(chrono > meilleurChrono)
		{
			if(e.getKeyCode() >= KeyEvent.VK_A && e.getKeyCode() <= KeyEvent.VK_Z && nomMeilleurChrono.length() < 10)
			{
				// Same letter, length and case rules as for the score holder's name.
				nomMeilleurChrono += e.getKeyChar();
				nomMeilleurChrono = nomMeilleurChrono.toUpperCase();
				labelNomMeilleurChrono.setText(nomMeilleurChrono);
			}
			if(e.getKeyCode() == KeyEvent.VK_BACK_SPACE && nomMeilleurChrono.length() > 0)
			{
				nomMeilleurChrono = (String) nomMeilleurChrono.subSequence(0, nomMeilleurChrono.length() - 1);
				labelNomMeilleurChrono.setText(nomMeilleurChrono);
			}
		}
		
		// Re-adds the labels to the panel after every key press, whether or not a name changed.
		blitScore();
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
	}

}
