/*
 * Runs the whole program as one sequence inside the constructor, which never returns and leaves
 * only through System.exit(0). Each screen is a panel set as the content pane. The code starts its
 * fade with start("IN"), start("OUT") or start(" "), then polls every 30 ms until that panel's
 * animator thread reaches TERMINATED before moving on. The order is presentation, start screen,
 * then a loop of reminder, game and game over screens, repeated until the game over screen reports
 * quit.
 */
import java.util.Date;

import javax.swing.JFrame;

public class Fenetre extends JFrame {
	/**
	 * Stays true until the game over screen is left with quit; the game loop tests it before each
	 * new game.
	 */
	private boolean start = true;
	
	private PanneauDePresentation panneauDePresentation;
	private PanneauStart panneauStart;
	private PanneauDeRappel panneauDeRappel;
	private PanneauDeJeu panneauDeJeu;
	private PanneauGameOver panneauGameOver;
	
		
	private Date date;
	private int top, tempsAnimation;
		
	
	
	public Fenetre() {
		this.setTitle("P'tit Lutin, P'tit Coquin... ");			
		this.setSize(843,615);									
		this.setResizable(false);
		this.setLocationRelativeTo(null);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		
		start = true;

		panneauDePresentation = new PanneauDePresentation();
		this.setContentPane(panneauDePresentation);
		this.setVisible(true);		
		panneauDePresentation.requestFocus();
		panneauDePresentation.start("IN");
		while(true)
		{
			// getState() is TERMINATED only after run() has returned, so the hold below starts
			// once the fade-in has finished.
			Thread.State etatPresentation = panneauDePresentation.getAnimateur().getState();
			
			if (etatPresentation==Thread.State.TERMINATED)
			{
				date = new Date();
				top = (int) date.getTime(); 
				tempsAnimation = (int) date.getTime() - top;
				// Holds the presentation for up to 2000 ms, or less if the panel's exit flag turns
				// true. Elapsed time is a difference of truncated ints, which stays correct over
				// such short spans.
				while (tempsAnimation<=2000 && (panneauDePresentation.getExit() == false)) 
				{
					date = new Date();
					tempsAnimation = ((int) date.getTime() - top);
					
					try
					{
						Thread.sleep(30);
					}catch (InterruptedException e) {}
				}

				panneauDePresentation.start("OUT");
				while(true)
				{
					Thread.State etatPresentationSortie = panneauDePresentation.getAnimateur().getState();

					if(etatPresentationSortie == Thread.State.TERMINATED)
					{
						panneauStart = new PanneauStart();
						this.setContentPane(panneauStart);
						this.setVisible(true);			
						panneauStart.start("IN");
						while(true)
						{
							Thread.State etatStart = panneauStart.getAnimateur().getState();
							
							if (etatStart == Thread.State.TERMINATED)
							{
								panneauStart.requestFocus();
								panneauStart.setExit(false);

								// This is the idle phase between the fades. It lasts until
								// getStart() turns true; then setContinuer(false) on its animator
								// ends it so the fade-out can begin.
								panneauStart.start(" ");
								
								while(panneauStart.getStart() == false)
								{
									try
									{
										Thread.sleep(30);
									}catch (InterruptedException e) {e.printStackTrace();}
								}
								panneauStart.getAnimateur().setContinuer(false);
								
								panneauStart.start("OUT");
								while(true)
								{
									Thread.State etatStartSortie = panneauStart.getAnimateur().getState();
									
									if(etatStartSortie == Thread.State.TERMINATED)
									{
										// One pass per game: reminder, game, then game over screen
										partie:
										while(start)
										{
										// A fresh reminder panel and game panel are built on every
										// pass, so each new game starts from new objects.
										panneauDeRappel = new PanneauDeRappel();
										this.setContentPane(panneauDeRappel);
										this.setVisible(true);
										panneauDeRappel.requestFocus(); 

										panneauDeRappel.start("IN");

										while(true)
										{
											Thread.State etatRappel = panneauDeRappel.getAnimateur().getState();

											if (etatRappel == Thread.State.TERMINATED)
											{
												date = new Date();
												top = (int) date.getTime(); 
												tempsAnimation = (int) date.getTime() - top;
												while ((tempsAnimation<=2000) && (panneauDeRappel.getExit() == false)) 
												{
													date = new Date();
													tempsAnimation = ((int)date.getTime() - top);

													try
													{
														Thread.sleep(30);
													}catch (InterruptedException e){}
												}

												panneauDeRappel.start("OUT");

												while(true)
												{
													Thread.State etatRappelSortie = panneauDeRappel.getAnimateur().getState();

													if(etatRappelSortie == Thread.State.TERMINATED)
													{
														// Closing the window is ignored while a game runs.
														// EXIT_ON_CLOSE comes back once the game thread has
														// terminated.
														this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
														panneauDeJeu = new PanneauDeJeu();
														this.setContentPane(panneauDeJeu);
														this.setVisible(true);
														panneauDeJeu.requestFocus();

														while(true)
														{
															Thread.State etatJeu = panneauDeJeu.getAnimateur().getState();

															if(etatJeu == Thread.State.TERMINATED)
															{
																this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
																
																panneauGameOver = new PanneauGameOver();
																this.setContentPane(panneauGameOver);
																this.setVisible(true);			
																panneauGameOver.start("IN");
																
																while(true)
																{
																	Thread.State etatGameOver = panneauGameOver.getAnimateur().getState();
																	
																	if(etatGameOver== Thread.State.TERMINATED)
																	{
																		panneauGameOver.requestFocus();

																		panneauGameOver.setExit(false);
																		panneauGameOver.start(" ");
																		
																		while(panneauGameOver.getQuit() == false && panneauGameOver.getStart() == false)
																		{
																			try
																			{
																				Thread.sleep(30);
																			}catch (InterruptedException e){e.printStackTrace();}
																		}
																		panneauGameOver.getAnimateur().setContinuer(false);
																		// Runs whichever choice was made, after the choice
																		// and before the fade-out.
																		panneauGameOver.getScores().writeNewRecord();
																		
																		panneauGameOver.start("OUT");
																		
																		while(true)
																		{
																			Thread.State etatGameOverSortie = panneauGameOver.getAnimateur().getState();
																			
																			if(etatGameOverSortie == Thread.State.TERMINATED)
																			{
																				// Only quit clears start; a start choice leaves it
																				// true, so the next pass plays again.
																				if(panneauGameOver.getQuit()) start = false;
																				
																				// Jumps out of all the nested waits to the labelled
																				// game loop. That loop rechecks start and either
																				// shows the reminder again or falls through to
																				// System.exit(0).
																				continue partie;
																			}
																			try
																			{
																				Thread.sleep(30);
																			}catch (InterruptedException e){e.printStackTrace();}
																		}
																	}
																	try
																	{
																		Thread.sleep(30);
																	}catch (InterruptedException e){e.printStackTrace();}
																}
															}
															try
															{
																Thread.sleep(30);
															}catch (InterruptedException e){e.printStackTrace();}
														}

													}
													try
													{
														Thread.sleep(30);
													}catch (InterruptedException e){e.printStackTrace();}
												}
											}
											try
											{
												Thread.sleep(30);
											}catch (InterruptedException e){e.printStackTrace();}
										}
										}
										// Reached only once start is false. System.exit does not
										// return, so the return after it is not executed.
										System.exit(0);
										return;
									}
									try
									{
										Thread.sleep(30);
									}catch (InterruptedException e){e.printStackTrace();}
								}
							}
							try
							{
								Thread.sleep(30);
							}catch (InterruptedException e){e.printStackTrace();}
						}
					}
					try
					{
						Thread.sleep(30);
					}catch (InterruptedException e){e.printStackTrace();}
				}
			}
			try
			{
				Thread.sleep(30);
			}catch (InterruptedException e){e.printStackTrace();}
		}
	}
}
