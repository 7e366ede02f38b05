/*
 * Interpolates between two Matrix values element by element for an animator and records the
 * current fraction on the owner's progress. Two 9-float buffers and one Matrix are reused across
 * calls. The returned Matrix is therefore overwritten on the next evaluate and must not be kept by
 * callers.
 */
package app.alerts;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

import com.google.android.material.animation.AnimationUtils;

public final class MatrixEvaluator implements TypeEvaluator {
    public final AnimationTarget owner;
    public final float[] startValues;
    public final float[] endValues;
    public final Matrix tempMatrix;

    public MatrixEvaluator(AnimationTarget animationTarget) {
        this.owner = animationTarget;
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.tempMatrix = new Matrix();
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float f, Object obj, Object obj2) {
        Matrix matrix = (Matrix) obj;
        Matrix matrix2 = (Matrix) obj2;
        // The fraction is exposed to the owner on every evaluation step.
        this.owner.progress = f;
        float[] fArr = this.startValues;
        matrix.getValues(fArr);
        float[] fArr2 = this.endValues;
        matrix2.getValues(fArr2);
        for (int i = 0; i < 9; i++) {
            float f2 = fArr2[i];
            float f3 = fArr[i];
            // Each element is read before it is overwritten in the end buffer: start 1, end 3 and
            // fraction 0.25 give 1.5.
            fArr2[i] = AnimationUtils.lerp(f3, f2, f);
        }
        Matrix matrix3 = this.tempMatrix;
        matrix3.setValues(fArr2);
        return matrix3;
    }
}
