// Stand-in for the ad SDK's load error.
package ads;

public class AdLoadError {
    private final String message;

    public AdLoadError(String message) {
        this.message = message;
    }

    @Override public String toString() {
        return "AdLoadError: " + message;
    }
}
