// Stand-in for Leonids (not served here): a particle modifier, kept by the plain ParticleSystem stand-in.
package com.plattysoft.leonids.modifiers;

public interface ParticleModifier {
}
