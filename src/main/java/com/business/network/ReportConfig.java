package com.business.network;

/**
 * Error-report setting of the client: the level from which failed requests are logged
 * (0 none, 1 transport failures, 2 also server-side errors).
 */
public class ReportConfig {

    private final int level;

    public ReportConfig(int level) {
        this.level = level;
    }

    /**
     * Transport and build errors carry negative codes; server errors carry the server's code.
     */
    public boolean shouldReport(RequestError error) {
        if (error == null || level <= 0) {
            return false;
        }
        return error.code < 0 || level >= 2;
    }
}
