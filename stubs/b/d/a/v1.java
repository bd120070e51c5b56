// Stand-in for CameraX's UseCaseGroup: the use cases bound together.
package b.d.a;

import java.util.ArrayList;
import java.util.List;

public class v1 {
    private final List<Object> useCases;

    private v1(List<Object> useCases) {
        this.useCases = useCases;
    }

    public List<Object> getUseCases() {
        return useCases;
    }

    public static class a_2 {
        private final List<Object> useCases = new ArrayList<>();

        /**
         * This takes any object, where CameraX's builder accepts only use cases.
         */
        public a_2 a(Object useCase) {
            useCases.add(useCase);
            return this;
        }

        public v1 b() {
            return new v1(useCases);
        }
    }
}
