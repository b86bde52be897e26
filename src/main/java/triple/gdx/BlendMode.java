package triple.gdx;

/**
 * In the order of Batch's BLENDMODE_ constants.
 */
public enum BlendMode {
	Normal, Additive, Multiply, Saturate, NegativeShadow, Mask, LightMap, NegativeMask, Burn, SaturatedLightMap, BlackLightMap
}
