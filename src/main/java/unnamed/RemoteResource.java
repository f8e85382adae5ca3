package unnamed;

import java.io.Serializable;

/**
 * A resource of the old version's that lives on the server, such as an investment type's icons.
 */
public class RemoteResource implements Serializable {
}
