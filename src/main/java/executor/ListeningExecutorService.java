/*
 * Extends ExecutorService without adding any methods of its own.
 */
package executor;

import java.util.concurrent.ExecutorService;

public interface ListeningExecutorService extends ExecutorService {

}
