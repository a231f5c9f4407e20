/*
 * Identifies one resource request by combining the model, signature, target size, transformations,
 * resource and transcode classes, and options. Two keys are equal only when all eight values
 * match, and the hash mixes the same eight values. The key cannot feed a disk cache digest because
 * updateDiskCacheKey throws.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;
import java.util.Map;

public class EngineKey implements Key {

    public final Object model;
    public final int width;
    public final int height;
    public final Class<?> resourceClass;
    public final Class<?> transcodeClass;
    public final Key signature;
    public final Options options;
    public final Map<Class<?>, Transformation<?>> transformations;
    // Lazily computed hash code.
    public int hash;

    public EngineKey(
            Object model,
            Key signature,
            int width,
            int height,
            Map<Class<?>, Transformation<?>> transformations,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            Options options) {
        // Every object field is checked for null here, so equals and hashCode can call methods on
        // them without further checks; width and height are plain ints and accept any value.
        this.model = Preconditions.checkNotNull(model, "Argument must not be null");
        this.signature = Preconditions.checkNotNull(signature, "Signature must not be null");
        this.width = width;
        this.height = height;
        this.transformations = Preconditions.checkNotNull(transformations, "Argument must not be null");
        this.resourceClass = Preconditions.checkNotNull(resourceClass, "Resource class must not be null");
        this.transcodeClass = Preconditions.checkNotNull(transcodeClass, "Transcode class must not be null");
        this.options = Preconditions.checkNotNull(options, "Argument must not be null");
    }

    @Override
    public boolean equals(Object o) {
        // Any other type, including null, is unequal.
        if (o instanceof EngineKey) {
            EngineKey other = (EngineKey) o;
            return model.equals(other.model)
                    && signature.equals(other.signature)
                    && height == other.height
                    && width == other.width
                    && transformations.equals(other.transformations)
                    && resourceClass.equals(other.resourceClass)
                    && transcodeClass.equals(other.transcodeClass)
                    && options.equals(other.options);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero doubles as the not-yet-computed marker, so a key whose combined hash is 0
        // recomputes it on every call.
        if (hash == 0) {
            hash = model.hashCode();
            // Each step multiplies by 31 and adds the next field's hash; for example, a model hash
            // of 1 and a signature hash of 2 give 31*1+2 = 33 before width is added.
            hash = 31 * hash + signature.hashCode();
            hash = 31 * hash + width;
            hash = 31 * hash + height;
            hash = 31 * hash + transformations.hashCode();
            hash = 31 * hash + resourceClass.hashCode();
            hash = 31 * hash + transcodeClass.hashCode();
            hash = 31 * hash + options.hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        // Prints the cached hash field as it stands, so it shows 0 until hashCode has been called.
        return "EngineKey{"
                + "model=" + model
                + ", width=" + width
                + ", height=" + height
                + ", resourceClass=" + resourceClass
                + ", transcodeClass=" + transcodeClass
                + ", signature=" + signature
                + ", hashCode=" + hash
                + ", transformations=" + transformations
                + ", options=" + options
                + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Any attempt to write this key into a disk cache digest fails with
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
}
