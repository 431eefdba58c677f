/*
 * Carries the book id, the unlocked chapter range and the unlock type to subscribers. Getters
 * exist for start, end and type only; bookId is read from its public field.
 */
package app.event;

/**
 * Chapters startChapter..endChapter of a book were unlocked with unlockType.
 */
public class ChapterUnlockEvent {
    public int bookId;
    public int endChapter;
    public int startChapter;
    public int unlockType;

    public ChapterUnlockEvent() {
    }

    /**
     * The end chapter comes before the start chapter here, so callers must pass the arguments in
     * that order.
     */
    public ChapterUnlockEvent(int bookId, int endChapter, int startChapter, int unlockType) {
        this.bookId = bookId;
        this.endChapter = endChapter;
        this.startChapter = startChapter;
        this.unlockType = unlockType;
    }

    public int getStartChapter() {
        return startChapter;
    }

    public int getEndChapter() {
        return endChapter;
    }

    public int getUnlockType() {
        return unlockType;
    }
}
