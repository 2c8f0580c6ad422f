// Stand-in for the ad SDK's initialization callback.
package initialization;

public interface InitListener {
    void onInitialized(InitStatus status);
}
