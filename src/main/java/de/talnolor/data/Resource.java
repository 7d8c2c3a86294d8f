package de.talnolor.data;

/**
 * A value being loaded: its state, the data (when there is some) and an error message.
 */
public class Resource<T> {

	public final ResourceStatus status;
	public final T data;
	public final String message;

	private Resource(ResourceStatus status, T data, String message) {
		this.status = status;
		this.data = data;
		this.message = message;
	}

	public static <T> Resource<T> success(T data) {
		return new Resource<>(ResourceStatus.SUCCESS, data, null);
	}

	public static <T> Resource<T> error(String message, T data) {
		return new Resource<>(ResourceStatus.ERROR, data, message);
	}

	public static <T> Resource<T> loading(T data) {
		return new Resource<>(ResourceStatus.LOADING, data, null);
	}
}
