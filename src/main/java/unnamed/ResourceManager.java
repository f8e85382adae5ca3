package unnamed;

/**
 * The old version's resource manager; WZDApplication hands out a field that nothing assigns.
 */
public class ResourceManager {
}
