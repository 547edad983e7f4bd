package com.telrinex.license.server;

import com.telrinex.license.core.ClientRequest;

import java.util.Collection;
import java.util.Comparator;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class stores the information about the clients requesting for floating license.
 *
 */
public final class ClientDataCache {

	/**
	 * static instance of the cache.
	 */
	private static final ClientDataCache CACHE = new ClientDataCache();

	/**
	 * Concurrent hash map for storing client request objects.
	 */
	private final ConcurrentHashMap<Integer, ClientRequest> clientData = new ConcurrentHashMap<Integer, ClientRequest>();

	/**
	 * Private constructor.
	 */
	private ClientDataCache() {
		// will not be used outside this class.
	}

	/**
	 * To get the static instance of cache.
	 * 
	 * @return Cache- cache object.
	 */
	public static ClientDataCache getCache() {
		return CACHE;
	}

	/**
	 * To add the client request object to hash map.
	 * 
	 * @param clientRequest- ClientRequest object.
	 */
	private void addClient(ClientRequest clientRequest) {
		// Entries are keyed by hashCode alone, so a request with the same hash replaces the stored
		// one.
		clientData.put(clientRequest.hashCode(), clientRequest);
	}

	/**
	 * To modify the client request object.
	 * 
	 * @param clientRequest-
	 *            ClientRequest object.
	 */
	private void modifyClient(ClientRequest clientRequest) {
		addClient(clientRequest);
	}

	/**
	 * To remove the client request object.
	 * 
	 * @param clientRequest-
	 *            ClientRequest object.
	 */
	public void removeClient(ClientRequest clientRequest) {
		// Removes whatever entry is stored under this hash code.
		clientData.remove(clientRequest.hashCode());
	}

	/**
	 * To check whether client request exists for corresponding console.
	 * 
	 * @param clientContext-
	 *            Client context i.e. user name provided in console to access web console.
	 * @return boolean- True if exists else false.
	 */
	public boolean isClientExistFor(String clientContext) {
		return getClientRequestFor(clientContext) != null;
	}

	/**
	 * To get the ClientRequest object for corresponding console.
	 * 
	 * @param clientContext-
	 *            Client context i.e. user name provided in console to access web console.
	 * @return ClientRequest- return ClientRequest object.
	 */
	public ClientRequest getClientRequestFor(String clientContext) {
		ClientRequest clientRequest = null;
		Collection<ClientRequest> clientDatas = clientData.values();

		for (ClientRequest request : clientDatas) {
			// Matching ignores case and takes the first hit in the map's unordered iteration; null
			// is returned when nothing matches.
			if (request.getClientContext().equalsIgnoreCase(clientContext)) {
				clientRequest = request;
				break;
			}
		}

		return clientRequest;
	}

	/**
	 * To check whether existing client.
	 * 
	 * @param clientRequest- ClientRequest object.
	 * @return boolean- True if exists else false.
	 */
	public boolean isExist(ClientRequest clientRequest) {
		return clientData.get(clientRequest.hashCode()) != null;
	}

	/**
	 * To store the ClientRequest object(Add/Modify) based on client context and and instance exist check.
	 * 
	 * @param clientRequest-
	 *            ClientRequest object.
	 */

	public void storeClient(ClientRequest clientRequest) {
		ClientRequest request = getClientRequestFor(clientRequest.getClientContext());
		if (request != null) {
			// A stored port-0 request for this context is dropped when one with a non-zero port
			// arrives; otherwise both stay in the map under different keys.
			if (request.getPort() == 0 && clientRequest.getPort() != 0) {
				// for existing client request when a thread connection enters it will remove the previous thread connection request.
				removeClient(request);
			}
		}

		// Both branches put the request under its hash code, so the map ends up the same either
		// way.
		if (isExist(clientRequest)) {
			modifyClient(clientRequest);
		} else {
			addClient(clientRequest);
		}

	}

	/**
	 * To get the CPU consumed.
	 * 
	 * @return int- value of CPU consumed.
	 */
	public int getConsumedCpuCount() {
		// Sorting the clientRequests on the basis of the client context name.
		Collection<ClientRequest> clientRequests = new TreeSet<ClientRequest>(new Comparator<ClientRequest>() {
			@Override
			public int compare(final ClientRequest clientRequest1, final ClientRequest clientRequest2) {
				// Requests whose contexts compare equal here (case-sensitive) are kept only once,
				// so the sum counts one allotment per context name.
				return clientRequest1.getClientContext().compareTo(clientRequest2.getClientContext());
			}
		});
		clientRequests.addAll(clientData.values());
		int cpuCount = 0;
		for (ClientRequest clientRequest : clientRequests) {
			cpuCount = cpuCount + clientRequest.getAllottedCPUCount();
		}
		return cpuCount;
	}

	/**
	 * To get all the client request object.
	 * 
	 * @return ClientRequest array- ClientRequest objects.
	 */
	public ClientRequest[] getAllClients() {
		// If the map grows after size() is read, toArray allocates a larger array; if it shrinks,
		// the unused trailing slots are null.
		return clientData.values().toArray(new ClientRequest[clientData.size()]);
	}

}
