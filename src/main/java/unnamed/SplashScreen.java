/*
 * Runs a three-phase startup screen: a logo with a filling progress bar, a sound on/off question,
 * then an intro image with optional music before handing off to the main menu. The phase is kept
 * in a static field, and update, paint and keyPressed all switch on it. The single logoImage field
 * is reused across phases: each transition nulls it, so paint lazily loads the next phase's image.
 * loadImages and unloadImages both reset the phase to the logo.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameState;
import main.UiHelper;

// Screen - SplashScreen
public final class SplashScreen extends GameScreen {
	/**
	 * Static, so every instance shares the phase; loadImages and unloadImages put it back to 0.
	 */
	private static int state = 0; // 0 = logo loading - 1 = question - 2 = intro loading
	
    private Image logoImage;
    private int progress;

    public SplashScreen() {}

    public final void loadImages() {
        logoImage = ImageUtil.loadImage("/logo.png");
        progress = 0;
        
        state = 0;
    }

    public final void unloadImages() {
        logoImage = null;
        progress = 0;
        
        state = 0;
    }

    public final void update() {
    	switch (state) {
			case 0: {
		        // Grows by 3 per update. After 41 updates it reaches 123, is clamped to 120 to
		        // match the bar frame, and the question phase begins.
		        progress += 3;
		        if (progress > 120) {
		            progress = 120;
		            logoImage = null;
		            
		            state = 1;
		        }
		        
		        break;
			}
			
			case 1: {

		        break;
			}
			
			case 2: {
		        // progress is set to 0 when the question is answered, so the music starts on the
		        // first intro update and the increment stops it from restarting.
		        if (progress == 0) {
		        	if (GameState.soundOn) {
		            	GameState.music = Sound.load(GameState.introSound, "audio/x-wav");                	
		                
		                try {
			            	GameState.music.play();
		                } catch (Exception ignore) {}
		            }
		            
		        	progress++;
		        }
		        
		        break;
			}
		}
    }

    public final void paint(Graphics g) {
    	UiHelper.fillScreen(g, 16777215);

    	switch (state) {
			case 0: {
		        ImageUtil.drawImage(g, logoImage, 120, 160, 3);

		        // Progress bar: black frame, red fill
		        g.setColor(0);
		        g.drawRect(60, 256, 120, 10);
		        g.setColor(16711680);
		        // The fill starts one pixel inside the frame, so at full progress it is 120 pixels
		        // wide.
		        g.fillRect(61, 257, progress, 9);

				break;
			}

			case 1: {
				if (logoImage == null) {
			    	logoImage = ImageUtil.loadImage("/sound.png");
			    }

			    ImageUtil.drawImage(g, logoImage, 120, 160, 3);
			    g.setColor(0);

			    GameState.font.draw(g, "No(*)", 0, 300, 20);
				GameState.font.draw(g, "YES(#)", 200, 300, 20);
				
				break;
			}

			case 2: {
				if (logoImage == null) {
				    logoImage = ImageUtil.loadImage("/intro.png");	
				}
			
				ImageUtil.drawImage(g, logoImage, 0, 0, 20);
				
				break;
			}
		}
    }

    public final void keyPressed(int key) {
    	switch (state) {
	    	case 0: {
	    		// Do nothing - case logo loading
	
	    		break;
	    	}

	    	case 1: {
	    		if (KeyUtil.isLeftSoftKey(key) || KeyUtil.isStarKey(key)) {
					GameState.soundOn = false;
					
					logoImage = null;
					
					state = 2;
					progress = 0;
				} else if (KeyUtil.isRightSoftKey(key) || KeyUtil.isPoundKey(key)) {
					GameState.soundOn = true;
				    
				    logoImage = null;
				    
				    state = 2;
				    progress = 0;
				}
				
				break;
			}
			
			case 2: {
				if (KeyUtil.isSelect(key) || KeyUtil.isLeftSoftKey(key) || KeyUtil.isStarKey(key) || KeyUtil.isRightSoftKey(key) || KeyUtil.isPoundKey(key)) {
					// Reuses the existing main menu instance if one was already created.
					if (GameState.mainMenu == null)
						GameState.mainMenu = new MainMenuScreen();
					
					ScreenSwitcher.setScreen(GameState.mainMenu);
				}
				
				break;
			}
    	}
    }

    public final void keyReleased(int key) {
        
    }
}
