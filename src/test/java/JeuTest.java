/*
 * Drives the game's screens and rules by building real panels, sending synthetic key events
 * straight to their registered key listeners, and checking panel texts, rendered pixels, thread
 * states and the two files under Scores/. Each test runs between garde, which snapshots both
 * files' bytes (or their absence), and remet, which writes each snapshot back or deletes a file
 * that did not exist, so a test can overwrite the saved game and the records freely. Helpers build
 * a stopped game, place one falling object in catch range, wait by polling, and check the fade
 * sequence shared by the intro screens.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The game's screens and rules, driven as the window drives them: real panels, key events handed
 * to their key listeners, results read from the panels, the scores and the files under Scores/.
 */
class JeuTest
{
	/**
	 * Both paths are relative, so they resolve against the directory the tests run from; these are
	 * the same files the tested panels read and write.
	 */
	private static final Path PARTIE = Path.of("Scores/SauvegardePartie.txt");
	private static final Path RECORD = Path.of("Scores/MeilleursScores.txt");
	/**
	 * null stands for a file that was absent before the test, which remet turns back into a
	 * delete.
	 */
	private byte[] partie, record;

	@BeforeEach
	void garde() throws IOException
	{
		partie = Files.exists(PARTIE) ? Files.readAllBytes(PARTIE) : null;
		record = Files.exists(RECORD) ? Files.readAllBytes(RECORD) : null;
	}

	@AfterEach
	void remet() throws IOException
	{
		remet(PARTIE, partie);
		remet(RECORD, record);
	}

	private static void remet(Path fichier, byte[] contenu) throws IOException
	{
		if(contenu == null) Files.deleteIfExists(fichier);
		else Files.write(fichier, contenu);
	}

	private static void touche(Component c, int code, char caractere)
	{
		// Each listener is called directly instead of going through the AWT event queue, so the
		// panel need not be shown or focused and the listeners run on the test thread.
		KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, caractere);
		for(KeyListener l : c.getKeyListeners())
			l.keyPressed(e);
	}

	private static void touche(Component c, int code)
	{
		touche(c, code, KeyEvent.CHAR_UNDEFINED);
	}

	private static void relache(Component c, int code)
	{
		KeyEvent e = new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		for(KeyListener l : c.getKeyListeners())
			l.keyReleased(e);
	}

	private static List<String> textes(JPanel p)
	{
		List<String> textes = new ArrayList<>();
		// Only direct children that are Label instances are read; texts inside nested containers
		// are not collected.
		for(Component c : p.getComponents())
			if(c instanceof Label) textes.add(((Label) c).getText());
		return textes;
	}

	/** Leftmost column of the elf as the game panel draws it (the panel is 0 high, so the elf stands at -200). */
	private static int xLutin(PanneauDeJeu p)
	{
		// Translating by 200 moves drawing at y -200 to 0 into the image, and row 50 is then
		// scanned left to right for the first pixel with non-zero alpha.
		BufferedImage image = new BufferedImage(843, 200, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.translate(0, 200);
		p.paintComponent(g);
		g.dispose();
		for(int x = 0; x < 843; x++)
			if((image.getRGB(x, 50) >>> 24) != 0) return x;
		// -1 means nothing was drawn on the scanned row.
		return -1;
	}

	private static void attend(BooleanSupplier condition) throws InterruptedException
	{
		// Polls at most 300 times 10 ms, about 3 s, and returns silently on timeout; callers
		// assert afterwards, so a timeout shows up as a failed assertion.
		for(int i = 0; i < 300 && !condition.getAsBoolean(); i++)
			Thread.sleep(10);
	}

	/** A game panel whose own game is stopped, to build the pieces of another game on. */
	private static PanneauDeJeu jeuArrete() throws InterruptedException
	{
		PanneauDeJeu jeu = new PanneauDeJeu();
		// Escape stops the game's animator thread, and joining it for up to 5 s keeps it from
		// moving anything while the test builds its own pieces.
		touche(jeu, KeyEvent.VK_ESCAPE);
		jeu.getAnimateur().join(5000);
		return jeu;
	}

	/** A scenery whose one falling object, of the given value, is in the elf's catch zone (-145 to -95 on a panel 0 high). */
	private static Decor objetAttrape(PanneauDeJeu jeu, Lutin lutin, int valeur)
	{
		Decor decor = new Decor(jeu);
		decor.nouvelObjet();
		decor.getReconnaissanceTabChute()[0] = valeur;
		// x is 40 to the right of the elf and y is -120, inside the -145 to -95 zone.
		decor.getPositionX()[0] = lutin.getPosition() + 40;
		decor.getPositionY()[0] = -120;
		return decor;
	}

	private static void fondu(JPanel p, Consumer<String> start, Supplier<Thread> animateur, BooleanSupplier exit) throws InterruptedException
	{
		// The fade-in must end its animator on its own without setting exit; a fade-out cut short
		// by Escape must end within 500 ms with exit set; after that, start no longer replaces the
		// animator.
		start.accept("IN");
		animateur.get().join(5000);
		assertEquals(Thread.State.TERMINATED, animateur.get().getState());
		assertFalse(exit.getAsBoolean());

		start.accept("OUT");
		touche(p, KeyEvent.VK_ESCAPE);
		animateur.get().join(500);
		assertEquals(Thread.State.TERMINATED, animateur.get().getState());
		assertTrue(exit.getAsBoolean());

		Thread quitte = animateur.get();
		start.accept("IN");
		assertSame(quitte, animateur.get());
	}

	@Test
	void presentationEtRappelSeFondentEtSeQuittentParEchap() throws InterruptedException
	{
		PanneauDePresentation presentation = new PanneauDePresentation();
		fondu(presentation, presentation::start, presentation::getAnimateur, presentation::getExit);
		PanneauDeRappel rappel = new PanneauDeRappel();
		fondu(rappel, rappel::start, rappel::getAnimateur, rappel::getExit);
	}

	@Test
	void ecranTitreEntreeCliqueStartHorsFondu() throws InterruptedException
	{
		PanneauStart titre = new PanneauStart();
		titre.start("IN");
		// Enter is ignored while the fade-in runs; once Escape ends it and exit is reset, start
		// with a blank mode lets Enter set the start flag.
		touche(titre, KeyEvent.VK_ENTER);
		assertFalse(titre.getStart());
		touche(titre, KeyEvent.VK_ESCAPE);
		titre.getAnimateur().join(500);
		assertEquals(Thread.State.TERMINATED, titre.getAnimateur().getState());

		titre.setExit(false);
		titre.start(" ");
		touche(titre, KeyEvent.VK_ENTER);
		assertTrue(titre.getStart());
		// Stops the title animator so it does not outlive the test.
		titre.getAnimateur().setContinuer(false);
	}

	@Test
	void partieLeLutinMarcheEtLaPartieEstSauvee() throws Exception
	{
		PanneauDeJeu jeu = new PanneauDeJeu();
		// The elf is drawn at column 322 once the first frame is painted.
		attend(() -> xLutin(jeu) == 322);
		assertEquals(322, xLutin(jeu));

		touche(jeu, KeyEvent.VK_RIGHT);
		attend(() -> xLutin(jeu) != 322);
		int x = xLutin(jeu);
		assertTrue(x > 322 && x < 643, "x = " + x);

		// Left pressed and released while right is still held: the elf walks right again.
		touche(jeu, KeyEvent.VK_LEFT);
		relache(jeu, KeyEvent.VK_LEFT);
		int avant = xLutin(jeu);
		attend(() -> xLutin(jeu) != avant);
		assertTrue(xLutin(jeu) > avant, avant + " -> " + xLutin(jeu));

		touche(jeu, KeyEvent.VK_ESCAPE);
		jeu.getAnimateur().join(5000);
		assertFalse(jeu.getAnimateur().isAlive());

		// The saved game holds two lines, score then time, which the panel also shows in its
		// labels after the game ends.
		String[] sauvee = Files.readString(PARTIE).split("\n");
		assertEquals(2, sauvee.length);
		assertTrue(textes(jeu).contains("Score : " + sauvee[0] + " points"), textes(jeu).toString());
		assertTrue(textes(jeu).contains("Temps : " + sauvee[1] + " s"), textes(jeu).toString());
	}

	@Test
	void gameOverNouveauRecordNommeEtRelu() throws Exception
	{
		// The records file holds the best score, its holder, the best time and its holder; the
		// saved game holds a score then a time.
		Files.writeString(PARTIE, "120\n5.5");
		Files.writeString(RECORD, "100\nBOB\n9.0\nANN");
		PanneauGameOver gameOver = new PanneauGameOver();
		assertTrue(textes(gameOver).containsAll(List.of("Meilleur score : 120 points", "TON NOM", "Meilleur temps : 9.0 s", "ANN")), textes(gameOver).toString());

		gameOver.start(" ");
		// Twelve letters and one backspace leave ABCDEFGHI: letters past the tenth are dropped,
		// the backspace removes J, and the name is shown upper-case.
		for(char c = 'a'; c <= 'l'; c++)
			touche(gameOver, KeyEvent.VK_A + (c - 'a'), c);
		touche(gameOver, KeyEvent.VK_BACK_SPACE, '\b');
		assertTrue(textes(gameOver).contains("ABCDEFGHI"), textes(gameOver).toString());

		gameOver.getScores().writeNewRecord();
		// 120 beats 100, so the typed name takes the score record; the saved time 5.5 is below
		// 9.0, so the time record and ANN stay.
		assertEquals("120\nABCDEFGHI\n9.0\nANN", Files.readString(RECORD));
		JPanel nouvellePartie = new JPanel();
		new Score(nouvellePartie, "JEU");
		// A new game panel reads the records back, showing the old holders next to the current
		// bests.
		assertTrue(textes(nouvellePartie).containsAll(List.of("Meilleur score actuel : 120 points", "Ancien meilleur score : ABCDEFGHI\n", "Meilleur temps actuel : 9.0 s", "Ancien meilleur temps : ANN")), textes(nouvellePartie).toString());

		assertFalse(gameOver.getStart());
		touche(gameOver, KeyEvent.VK_ENTER);
		assertTrue(gameOver.getStart());
		gameOver.getAnimateur().setContinuer(false);

		// A records file cut short and an empty saved game are read as no record and no game.
		Files.writeString(RECORD, "100\nBOB");
		Files.writeString(PARTIE, "");
		// A preemptive 10 s timeout makes a reader stuck on the short file fail the test instead
		// of hanging; the missing values show as 0, 0.0 and INCONNU.
		PanneauGameOver abime = assertTimeoutPreemptively(Duration.ofSeconds(10), PanneauGameOver::new);
		assertTrue(textes(abime).containsAll(List.of("Meilleur score : 0 points", "INCONNU\n", "Meilleur temps : 0.0 s", "INCONNU")), textes(abime).toString());
	}

	@Test
	void attraperUnObjetAjouteSaValeurEtLeRetire() throws Exception
	{
		PanneauDeJeu jeu = jeuArrete();
		Lutin lutin = new Lutin(jeu);
		Decor decor = objetAttrape(jeu, lutin, 50);
		Score score = new Score(jeu, "JEU");
		// gestionObjets runs on the test thread without starting the animator, so exactly one pass
		// of catch handling is checked.
		new AnimateurJeu(lutin, decor, score, jeu).gestionObjets();
		assertEquals(50, score.getScore());
		assertEquals(0, decor.getNbObjets());
	}

	@Test
	void uneBombeOuUnScoreNegatifFinissentLaPartie() throws Exception
	{
		PanneauDeJeu jeu = jeuArrete();
		Lutin lutin = new Lutin(jeu);
		// A value of 0 marks a bomb; catching it, like a score below zero, must make the started
		// animator end on its own within 5 s.
		AnimateurJeu bombe = new AnimateurJeu(lutin, objetAttrape(jeu, lutin, 0), new Score(jeu, "JEU"), jeu);
		Score negatif = new Score(jeu, "JEU");
		negatif.setScore(-10);
		AnimateurJeu perdu = new AnimateurJeu(lutin, new Decor(jeu), negatif, jeu);
		for(AnimateurJeu partie : List.of(bombe, perdu))
		{
			partie.start();
			partie.join(5000);
			assertFalse(partie.isAlive());
		}
	}

	@Test
	void leDecorGardeAuPlus17ObjetsDansLOrdre()
	{
		// The scenery is built on a null panel because only its arrays are used; 20 requests leave
		// 17 objects, so requests past the cap are ignored.
		Decor decor = new Decor(null);
		for(int i = 0; i < 20; i++)
			decor.nouvelObjet();
		assertEquals(17, decor.getNbObjets());
		for(int i = 0; i < 17; i++)
			decor.getPositionY()[i] = i;
		// Removing index 5 shifts every later object down one slot and keeps their order.
		decor.retraitObjet(5);
		assertEquals(16, decor.getNbObjets());
		for(int i = 0; i < 16; i++)
			assertEquals(i < 5 ? i : i + 1, decor.getPositionY()[i]);
	}

	@Test
	void leLutinPasseDUnBordALAutre()
	{
		Lutin lutin = new Lutin(null);
		// The elf starts at 322, and each bouge moves it by the shift given to setDecale.
		lutin.setDirection("droite");
		lutin.setDecale(15);
		// 322 + 35 x 15 = 847 is past the right edge: the elf comes back in at 847 - 843.
		for(int i = 0; i < 35; i++)
			lutin.bouge();
		assertEquals(4, lutin.getPosition());
		lutin.setDirection("gauche");
		lutin.setDecale(-15);
		// 4 - 14 x 15 = -206 is past the left edge: the elf comes back in at -206 + 843.
		for(int i = 0; i < 14; i++)
			lutin.bouge();
		assertEquals(637, lutin.getPosition());
	}

	@Test
	void imageTranspNEffaceQueLeBlanc()
	{
		ImageTransp filtre = new ImageTransp();
		// Pure white comes back with alpha 0, while 0xFFFFFFFE, one blue bit short of white, and
		// any other colour are returned unchanged.
		assertEquals(0, filtre.filterRGB(0, 0, 0xFFFFFFFF) >>> 24);
		assertEquals(0xFFFFFFFE, filtre.filterRGB(0, 0, 0xFFFFFFFE));
		assertEquals(0xFF006030, filtre.filterRGB(0, 0, 0xFF006030));
	}

	@Test
	void unRecordNonBattuGardeSonDetenteur() throws Exception
	{
		Files.writeString(PARTIE, "20\n3.5");
		Files.writeString(RECORD, "100\nBOB\n9.0\nANN");
		PanneauGameOver gameOver = new PanneauGameOver();
		gameOver.start(" ");
		// 20 does not beat 100 and 3.5 does not beat 9.0, so the typed name is never written and
		// the records file stays byte for byte the same.
		touche(gameOver, KeyEvent.VK_Z, 'z');
		gameOver.getScores().writeNewRecord();
		assertEquals("100\nBOB\n9.0\nANN", Files.readString(RECORD));
		gameOver.getAnimateur().setContinuer(false);
	}
}
