// Stand-in for the Zendesk core SDK (zendesk.core, served only by Zendesk's own repository).
package zendesk.core

interface Identity
