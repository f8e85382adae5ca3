package unnamed;

/**
 * The old version's resource manager; WZDApplication creates one and hands it out.
 */
public class ResourceManager {
}
