package interfaces;

/**
 * Called by FileDownloadTask_IFive when its download has finished.
 */
public interface IFileDownloadTaskResponse {

    /**
     * @param filePath - the path of the downloaded file, or null when the download failed
     */
    public void downloadedFileResponse(String filePath);
}
