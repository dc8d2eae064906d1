/*
 * Keeps the index of the first shown line in the owner's text and moves it by one line at a time.
 */
package unnamed;

// The window of visible lines over the owner's wrapped text
public final class TextScroller {
    public final MenuAboutScreen owner;
    public final int visibleLines;
    private final int lineCount;
    private int firstVisible;

    public TextScroller(MenuAboutScreen owner, int lineCount, int visibleLines) {
        this.owner = owner;
        this.lineCount = lineCount;
        this.visibleLines = visibleLines;
    }

    public final int getFirstVisible() {
        return firstVisible;
    }

    public final void scrollNext() {
        // firstVisible stays within 0..lineCount - visibleLines; for example, with 10 lines and 4
        // visible it stops at 6.
        if (firstVisible + visibleLines < lineCount) {
            firstVisible++;
        }
    }

    public final void scrollPrevious() {
        if (firstVisible > 0) {
            firstVisible--;
        }
    }
}
