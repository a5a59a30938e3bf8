package fr.bramero.mobile.model.parameter;

/** What a crisis shows: its level ("niveau") and the page to open ("url"). */
public class CrisisContent {

    private final int level;
    private final String url;

    public CrisisContent(int level, String url) {
        this.level = level;
        this.url = url;
    }

    public int getLevel() {
        return level;
    }

    public String getUrl() {
        return url;
    }
}
