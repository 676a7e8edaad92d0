// Stand-in for MLKit camera core (com.king.mlkit.vision.camera), not usable here (androidx CameraX based): no camera;
// a result holds only what was decoded.
package com.king.mlkit.vision.camera;

public class AnalyzeResult<T> {
    private final T result;

    public AnalyzeResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
