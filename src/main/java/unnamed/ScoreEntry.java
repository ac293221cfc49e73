/*
 * Holds a player name and score and converts them to and from the text form name@score@, which
 * toString writes and parse reads back.
 */
package unnamed;

public final class ScoreEntry {

    public String name;
    public int score = 0;

    public ScoreEntry() {
    }

    public ScoreEntry(String name, int score) {
        this.name = name;
        this.score = score;
    }

    /**
     * A name containing '@' splits early, and a non-numeric score makes parseInt throw
     * NumberFormatException.
     */
    public final void parse(String serialized) {
        StringSplitter splitter = new StringSplitter(serialized, '@');
        this.name = splitter.next();
        this.score = Integer.parseInt(splitter.next());
    }

    public final String toString() {
        return (new StringBuffer()).append(this.name).append('@').append(this.score).append('@').toString();
    }

    public final String scoreToString() {
        return (new StringBuffer()).append("").append(this.score).toString();
    }

    public final boolean isLowerScoreThan(ScoreEntry other) {
        return this.score < other.score;
    }
}
