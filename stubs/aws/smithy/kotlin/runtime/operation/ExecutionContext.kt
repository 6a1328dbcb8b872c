// Stand-in for the runtime that the imports name, written from this project's callers.
package aws.smithy.kotlin.runtime.operation

/**
 * The state of one operation call, handed through the serde layer.
 */
class ExecutionContext
