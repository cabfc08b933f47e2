/*
 * Empty implementation of k0_2, adding no members of its own.
 */
package severity;

import com.google.protobuf.k0_2;

public final class SeverityEnumVerifierStub implements k0_2 {}
