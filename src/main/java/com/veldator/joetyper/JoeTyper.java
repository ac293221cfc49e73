/*
 * Runs the game's top-level flow as a state machine on its own thread: run() loops on state, and
 * each case shows a screen (intro, menus, stories, high scores) or plays a level, then sets the
 * next state. Progress lives in stage, round, score, lives and historyMode. It is saved as one
 * '@'-separated string and read back by loadProgress. advance() picks the next stage and calls
 * playLevel(), whose result in gameSession.state decides whether run() advances again, shows the
 * result screen or returns to the menu. Each asset loader has its own flag, so each set loads
 * once. Other threads steer the loop through setState, which wakes awaitStateChange.
 */
package com.veldator.joetyper;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.Scene;
import unnamed.IntroScreen;
import unnamed.OldTypewriterFont;
import unnamed.StringSplitter;
import unnamed.SoundManager;
import unnamed.GameConfig;
import unnamed.Actor;
import unnamed.LevelFont;
import unnamed.BitmapFont;
import unnamed.GameImage;
import unnamed.Utils;
import unnamed.ScoreEntry;
import unnamed.GameScreen;
import unnamed.StoryScreen;
import unnamed.GameMidlet;
import unnamed.Animation;
import unnamed.BlankScreen;
import unnamed.Screen;
import unnamed.TextReveal;
import unnamed.ImageFactory;
import unnamed.StageScreen;
import unnamed.HighScoreScreen;
import unnamed.KeyInput;

public class JoeTyper extends GameMidlet implements Runnable
{
	/**
	 * Default sound slot numbers; loadSounds and the first case of run() overwrite them with the
	 * ids SoundManager.register returns.
	 */
	public static int joeSoundId=0;
	public static int chaseSoundId=1;
	public static int menuSelectSoundId=3;
	public static int bangSoundId=4;
	public static int arghSoundId=5;
	
	
	public GameImage backBuffer;
	public Graphics backGraphics;
	public GameImage arrrgghImage;
	public GameImage bangImage;
	public GameImage armaImage;
	public GameImage vidaImage;
	public GameImage levelBuffer;
	/**
	 * Filled by loadStageAssets with 17 slots, indexed by sprite kind; slots 10 and 11 hold the
	 * same image.
	 */
	public GameImage[] sprites;
	public BitmapFont levelFont;
	public BitmapFont storyFont;
	public TextReveal storyReveal;
	private boolean storyLoaded;
	public GameImage storyBackground;
	
	/**
	 * Static so drawTitle can reach them without an instance; loadBulletHoleAssets sets all four,
	 * and loadOverlayAssets also sets overlayFont.
	 */
	public static GameImage historyBackground;
	public static GameImage bulletHolesImage;
	public static BitmapFont overlayFont;
	public static Animation bulletHoleSprite;

	/**
	 * Drives run(): 1 starts the intro and 15 ends the loop; other threads change it through
	 * setState.
	 */
	public int state=1;
	/**
	 * Passed to StageScreen; showMainMenu resets it to 0, and playLevel sets 1 when a level ends
	 * in any session state but 16 or 14.
	 */
	public int mode=0;
		
	public Thread thread;
	private Display display;

	public BitmapFont textPainter;
	public boolean bulletHolesLoaded;
	public boolean levelLoaded;
	public boolean overlayLoaded;

	public Scene gameSession;
	private GameScreen hudScreen;
	private byte stage;
	public byte round;
	public boolean historyMode;
	/**
	 * In history mode, true between the call of advance() that shows a stage's intro and the call
	 * that plays it.
	 */
	private boolean stageStarted;
	private int lives;
	private int score;
	
	/**
	 * Restores saved progress, or starts a fresh game when nothing is stored, then hands off to
	 * advance(), which needs stageStarted false to take the history-mode intro path.
	 */
	public final void loadProgress()
	{
		String encoded=Utils.loadString("joetyper_game");
		// An empty stored string means no save exists, so stage 0, round 1, score 0, history mode
		// on and 5 lives are used instead.
		if(encoded.equals(""))
		{
			stage=0;
			round=1;
			score=0;
			historyMode=true;
			lives=5;
		}
		else
		{
			StringSplitter parser=new StringSplitter(encoded,'@');
			// The saved stage is decremented because advance() moves forward once before playing;
			// a save of "3@2@150@T@4" resumes at stage 2, round 2, score 150, history mode, 4
			// lives.
			stage=(byte)(Integer.parseInt(parser.next())-1);
			round=(byte)Integer.parseInt(parser.next());
			score=Integer.parseInt(parser.next());
			// Only an exact "T" turns history mode on; any other token turns it off.
			historyMode=parser.next().equals("T");
			lives=(byte)Integer.parseInt(parser.next());
		}
		stageStarted=false;
		advance();
	}
	/**
	 * Writes stage@round@score@T|F@lives, e.g. stage 2, round 1, score 150, history on and 4 lives
	 * gives "2@1@150@T@4"; loadProgress reads the fields back in this order.
	 */
	public final void saveProgress()
	{
		Utils.saveString("joetyper_game",(stage)+"@"+round+"@"+score+"@"+(historyMode?'T':'F')+"@"+lives);
	}

	/**
	 * Saves at once but keeps round and historyMode; the saved stage 1 becomes 0 on the next
	 * loadProgress, so play resumes from the start.
	 */
	public final void startNewGame()
	{
		stage=1;
		score=0;
		lives=5;
		stageStarted=false;
		saveProgress();
	}
	/**
	 * Unlike startNewGame nothing is saved here; playLevel saves once advance() reaches a level.
	 * Round and historyMode carry over.
	 */
	public final void restartGame()
	{
		stage=(byte)0;
		stageStarted=false;
		lives=5;
		score=0;
		advance();
	}
	// stage order outside history mode; -1 starts the next round
	public static final byte[] nextStage=
	{
		1,2, 3, 6, 0, 6, 7, 9, 9, 10,11,12,13,-1, 0
	};
	/**
	 * Moves to the next stage. Outside history mode it follows nextStage; in history mode each stage
	 * takes two calls, the first showing the intro and the second playing the level.
	 */
	public final void advance()
	{
		// Outside history mode stage indexes nextStage, e.g. stage 3 goes to 6, while stage 13
		// reads -1, so round goes up and play restarts at nextStage[0], which is 1.
		if(!historyMode)
		{
			// playLevel sets stage 16 when the session ends in state 14. Here it switches to
			// history mode and returns with state still 12, so run() calls advance() again and the
			// history path shows story 16 and the result screen.
			if(stage==16)
			{
				stageStarted=false;
				historyMode=true;
				return;
			}
			stage=nextStage[stage];
			if(stage==-1)
			{
				round++;
				stage=nextStage[0];
			}
			loadStageAssets();
			gameSession.startLevel(stage, round, historyMode, lives, score, System.currentTimeMillis());
			playLevel();
			return;
		}
		// Second call for a stage: its intro has been shown, so the next stage number is played,
		// and stageStarted is cleared for the next intro.
		if(stageStarted)
		{
			stageStarted=false;
			stage++;
			loadStageAssets();
			gameSession.startLevel(stage, round, historyMode, lives, score, System.currentTimeMillis());
			playLevel();
			return;
		}
		// First call shows the story for the current stage. Stages 16 and 14 end the game by
		// saving a fresh start and switching to the result screen; any other stage sets 12, so
		// run() comes back to play stage+1.
		stageStarted=true;
		showStageIntro();
		if(stage==16){startNewGame();state=14;return;}
		if(stage==14){startNewGame();state=14;return;}
		state=12;
	}

	public JoeTyper()
	{
		new KeyInput(KeyInput.DEFAULT_MODE);
		gameSession=null;
		initDisplay();
		thread=new Thread(this);
		thread.start();
	}
	private void initDisplay()
	{			
		// A blank screen goes onto Screen.manager first, and later Screen.show calls swap screens
		// there; textPainter is the white font used by the loading and stage-complete screens.
		display=Display.getDisplay(this);
		Screen.show(new BlankScreen());
		display.setCurrent(Screen.manager);

		textPainter=new BitmapFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_LARGE),0xFFFFFFFF);
		new BitmapFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_LARGE),0xFFFF0000);
		levelLoaded=false;
		bulletHolesLoaded=false;
		overlayLoaded=false;
	}
	
	public final void initGame()
	{
		ImageFactory.getInstance();
		
		// Gives actors a static route back to this game object.
		Actor.game=this;
		
		Screen.show(Screen.background);
		gameSession=new Scene();
		hudScreen=new GameScreen(this);
		backBuffer=GameImage.createBlank(GameConfig.screenWidth,GameConfig.screenHeight);
		backGraphics=backBuffer.getGraphics();
		ImageFactory.getInstance();
				
	}
	public final void loadStageAssets()
	{
		// Loads only once; every later stage reuses these images because levelLoaded stays true.
		if(levelLoaded)return;
		this.arrrgghImage=ImageFactory.getInstance().loadSprite("arrrggh!.png");
		this.armaImage=ImageFactory.getInstance().loadSprite("arma.png");
		this.vidaImage=ImageFactory.getInstance().loadSprite("vida.png");
		this.bangImage=ImageFactory.getInstance().loadSprite("bang.png");	
		GameImage bangBase=ImageFactory.getInstance().loadSprite("bang.png");			
		// levelBuffer is a separate image of the same size, holding a drawn copy of bang.png.
		this.levelBuffer=GameImage.createBlank(bangBase.getWidth(),bangBase.getHeight());
		levelBuffer.getGraphics().drawImage(bangBase.image,0,0,0);
		this.sprites=new GameImage[17];
		sprites[0]=ImageFactory.getInstance().loadSprite("matonCercano.png");
		sprites[1]=ImageFactory.getInstance().loadSprite("matonFondo.png");
		sprites[2]=ImageFactory.getInstance().loadSprite("matonVentana.png");
		sprites[3]=ImageFactory.getInstance().loadSprite("inocente.png");
		sprites[4]=ImageFactory.getInstance().loadSprite("inocenteBar.png");
		sprites[5]=ImageFactory.getInstance().loadSprite("cocheMoe.png");
		sprites[6]=ImageFactory.getInstance().loadSprite("cocheChica.png");
		sprites[7]=ImageFactory.getInstance().loadSprite("cocheMalos.png");
		sprites[8]=ImageFactory.getInstance().loadSprite("arbusto.png");
		sprites[9]=ImageFactory.getInstance().loadSprite("armaJefes.png");
		sprites[14]=ImageFactory.getInstance().loadSprite("branquias.png");
		sprites[15]=ImageFactory.getInstance().loadSprite("tommy.png");
		sprites[10]=ImageFactory.getInstance().loadSprite("policia.png");
		// Two sprite kinds share the police image.
		sprites[11]=sprites[10];
		sprites[12]=ImageFactory.getInstance().loadSprite("furgonMoe.png");
		sprites[13]=ImageFactory.getInstance().loadSprite("botiquin.png");
		sprites[16]=ImageFactory.getInstance().loadSprite("turco.png");
		this.levelFont=new LevelFont();
		new TextReveal(levelFont);
		levelLoaded=true;
		
	}
	public final void loadStoryAssets()
	{
		if(storyLoaded)return;
		storyBackground=ImageFactory.getInstance().loadSprite("fondoHistoria.png");
		storyFont=new OldTypewriterFont();
		storyReveal=new TextReveal(storyFont);
		storyLoaded=true;
	}
	public final void loadBulletHoleAssets()
	{
		// drawTitle needs historyBackground and overlayFont from here, and showMenu calls this
		// before each menu.
		if(bulletHolesLoaded)return;
		bulletHolesImage=ImageFactory.getInstance().loadSprite("bulletHoles.png");
		historyBackground=ImageFactory.getInstance().loadSprite("fondoHistoria.png");
		overlayFont=new OldTypewriterFont();
		bulletHoleSprite=new Animation(bulletHolesImage);
		bulletHoleSprite.configureStatic(0,0);
		bulletHolesLoaded=true;
	}

	public final void loadOverlayAssets()
	{
		if(overlayLoaded)return;
		// Shares overlayFont with loadBulletHoleAssets but keeps its own flag, so each loader runs
		// once whichever ran first.
		storyBackground=ImageFactory.getInstance().loadSprite("fondoHistoria.png");
		overlayFont=new OldTypewriterFont();
		overlayLoaded=true;

	}
	private void loadSounds()
	{
		// joeSoundId is not in this list because the first case of run() registers it before the
		// intro.
		chaseSoundId=SoundManager.getInstance().register("joe_chase");
		menuSelectSoundId=SoundManager.getInstance().register("menu_select");	
		bangSoundId=SoundManager.getInstance().register("bang");	
		arghSoundId=SoundManager.getInstance().register("argh");	
	}

	private void restartFromMenu()
	{
		restartGame();
	}
	private void showStageIntro()
	{
		showStory(stage);
	}
	
	/**
	 * The index picks the story: stage numbers for intros, 17 for credits, 18 for instructions;
	 * story assets load before the screen is shown.
	 */
	private void showStory(final int index)
	{
		final StoryScreen s=new StoryScreen(this);
		loadStoryAssets();
		Screen.show(s);
		s.start(index);
		s.runLoop();
	}
	private void playLevel()
	{
		// Progress is saved before the level runs, so reloading the save replays this stage.
		saveProgress();
		Screen.show(hudScreen);
		hudScreen.reset();
		hudScreen.runLoop();
		// Session state 16 goes on to the next stage. State 14 goes through stage 16 so advance()
		// shows story 16 and the result screen. Any other state returns to the menu in mode 1.
		if(gameSession.state==16)
		{
			state=12;
		}
		else
			if(gameSession.state==14)
			{
				this.stage=16;
				state=12;
			}
			else
			{
				mode=1;
				state=2;
			}
		// Score and lives are copied back after every outcome, so the next startLevel or save
		// carries them.
		score=gameSession.score;
		lives=gameSession.lives;
	}

	private void continueLevel()
	{
		// Resumes the existing session instead of starting a level, then plays and saves as usual.
		gameSession.resume(System.currentTimeMillis());
		playLevel();
	}
	private void showMainMenu()
	{
		mode=0;
		showMenu();
	}
	
	private void showMenu()
	{
		Screen.show(Screen.background);
		// The background is shown and memory collected before the menu assets load, and again
		// after the menu returns.
		System.gc();
		loadBulletHoleAssets();
		StageScreen s;
		Screen.show(s=new StageScreen(this,mode));
		s.begin();
		Screen.show(Screen.background);
		System.gc();
	}
	private void showHighScores()
	{
		Screen.show(Screen.background);
		loadOverlayAssets();
		Screen i;
		// A null entry shows only the table; showResultScreen passes the finished session's entry
		// instead.
		Screen.show(i=new HighScoreScreen(this,null));
		i.repaint();
	}
	private void showResultScreen(ScoreEntry result)
	{
		Screen.show(Screen.background);
		loadOverlayAssets();
		Screen i;
		Screen.show(i=new HighScoreScreen(this,result));
		i.repaint();
	}

private void showCredits()
{
	Screen.show(Screen.background);
	showStory(17);
}

private void showInstructions()
{
	Screen.show(Screen.background);
	showStory(18);
}

private void showIntro()
{
	IntroScreen screen;
	Screen.show(screen=new IntroScreen(this));
	screen.setup();
	screen.run();
	Screen.show(Screen.background);
	System.gc();
}
	public final void startApp(){}
	public final void pauseApp(){}
	public final void destroyApp(boolean unconditional){}
	private void exitApp(){notifyDestroyed();}

	/**
	 * Holds this object's lock for the whole loop; because wait releases it, setState from another
	 * thread gets through while run() sits in awaitStateChange. A state with no case just loops
	 * again.
	 */
	public final synchronized void run()
	{
		// state 15 ends the loop
		while(state!=15)
		{
			switch(state)
			{
				case 1:
					// The "joe" sound is registered and requested before the intro screen, so
					// it plays while that screen is up; the other sounds load afterwards.
					JoeTyper.joeSoundId=SoundManager.getInstance().register("joe");
					SoundManager.getInstance().request(joeSoundId,true,false);
					showIntro();
					loadSounds();
					initGame();
					state = 2;
					break;
					
				case 2:
					if(mode==0)showMainMenu();
						else showMenu();
					break;
				case 4:restartFromMenu();break;
				case 5:
					showHighScores();
					// Blocks until setState picks the next state; without it the loop would
					// rebuild the high-score screen on every pass.
					awaitStateChange();
					break;
				case 6:
					showCredits();
					state = 2;	break;
				case 7:
					showInstructions();
					state = 2;	break;
				case 8:loadProgress();break;
				case 9:state=15;break;

				case 11:
					continueLevel();
					break;
				case 12:
					advance();
					break;
				case 14:
					showResultScreen(this.gameSession.getResult());
					awaitStateChange();
					break;
				default:
					break;
			}
		}
		exitApp();
	}
	/**
	 * notify wakes the run() thread if it is waiting in awaitStateChange.
	 */
	public final synchronized void setState(int value)
	{
		this.state=value;
		this.notify();
	}
	public final synchronized void awaitStateChange()
	{
		try
		{
			// Releases the lock so setState can run; an interrupt just returns and leaves state as
			// it was.
			this.wait();
		}	
		catch(InterruptedException e){}
	}
	public final void drawLoadingScreen(Graphics g)
	{
		Screen.resetClip(g);
		// The whole screen is cleared to opaque black first, so nothing from the previous screen
		// shows behind the text.
		g.setColor(0xFF000000);
		g.fillRect(0,0,GameConfig.screenWidth,GameConfig.screenHeight);
		textPainter.drawParagraph("Loading",g,0,0,GameConfig.screenWidth,GameConfig.screenHeight,2);
	}
	public final void drawStageCompleteScreen(Graphics g)
	{
		Screen.resetClip(g);
		g.setColor(0xFF000000);
		g.fillRect(0,0,GameConfig.screenWidth,GameConfig.screenHeight);
		textPainter.drawParagraph("Stage Complete",g,0,0,GameConfig.screenWidth,GameConfig.screenHeight,2);
	}
	
	public static final BitmapFont getOverlayFont(){return overlayFont;}
	public static final void drawTitle(Graphics g)
	{
		g.drawImage(historyBackground.image,0,0,Graphics.LEFT|Graphics.TOP);
		JoeTyper.getOverlayFont().drawAligned(" - JOE TYPER - ",g,0,3,GameConfig.screenWidth,2);
	}
}
