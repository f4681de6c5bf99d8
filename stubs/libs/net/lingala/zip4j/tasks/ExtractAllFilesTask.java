// Stand-in for the app's modified zip4j ExtractAllFilesTask (not served): only the progress counter the app reads.
package net.lingala.zip4j.tasks;

public class ExtractAllFilesTask {
    /** Files extracted by ZipFile.extractAll since the caller last set it to 0. */
    public static volatile int mUnZipProgress;
}
