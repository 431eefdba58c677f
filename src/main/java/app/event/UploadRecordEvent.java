package app.event;

/**
 * Posted after an email record was uploaded.
 */
public class UploadRecordEvent {
}
