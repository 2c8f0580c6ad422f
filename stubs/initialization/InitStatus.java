// Stand-in for the ad SDK's initialization status.
package initialization;

public class InitStatus {
}
