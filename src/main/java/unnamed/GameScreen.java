package unnamed;

import javax.microedition.lcdui.Graphics;

// One screen of the game, run by ScreenSwitcher
public abstract class GameScreen {
    public abstract void loadImages();

    public abstract void unloadImages();

    public abstract void update();

    public abstract void paint(Graphics g);

    public abstract void keyPressed(int keyCode);

    public abstract void keyReleased(int keyCode);
}
